package com.gallerel.corba.IT_AppServices;

/**
 * Boxes a PushIOR reference in a public mutable field for out and inout arguments. _read, _write
 * and _type delegate to PushIORHelper, so reading here also narrows the received reference.
 */
public final class PushIORHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_AppServices.PushIOR value;

    /**
     * value stays null until assigned or read from a stream.
     */
    public PushIORHolder ()
    {
    }

    public PushIORHolder (com.gallerel.corba.IT_AppServices.PushIOR initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_AppServices.PushIORHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_AppServices.PushIORHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_AppServices.PushIORHelper.type ();
    }
};
