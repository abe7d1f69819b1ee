/*
 * Holds one GSPCSIV2Authentication in a Streamable; reading, writing and TypeCode lookup are all
 * handed to GSPCSIV2AuthenticationHelper, with no logic of its own.
 */
package com.gallerel.corba.IT_TLS_API_INT_JAVA;

public final class GSPCSIV2AuthenticationHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null by default; besides direct assignment or _read, the constructor taking an initial value
     * is the only way to set it.
     */
    public com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication value = null;

    public GSPCSIV2AuthenticationHolder ()
    {
    }

    public GSPCSIV2AuthenticationHolder (com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2Authentication initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2AuthenticationHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2AuthenticationHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_TLS_API_INT_JAVA.GSPCSIV2AuthenticationHelper.type ();
    }

}
