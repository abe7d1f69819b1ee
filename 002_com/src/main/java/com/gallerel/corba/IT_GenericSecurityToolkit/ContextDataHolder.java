/*
 * Streamable holder for one ContextData reference, so it can travel as an out or inout argument;
 * _read, _write and _type all forward to ContextDataHelper.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class ContextDataHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; _read may also store null when the stream carries a
     * null reference.
     */
    public com.gallerel.corba.IT_GenericSecurityToolkit.ContextData value;
    public ContextDataHolder ()
    {
    }

    public ContextDataHolder (com.gallerel.corba.IT_GenericSecurityToolkit.ContextData initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ContextDataHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ContextDataHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ContextDataHelper.type ();
    }

}
