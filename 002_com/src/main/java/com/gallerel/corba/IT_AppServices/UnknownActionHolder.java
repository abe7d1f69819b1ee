package com.gallerel.corba.IT_AppServices;

/**
 * Boxes an UnknownAction exception in a public mutable field for use as an out or inout argument.
 * _read, _write and _type delegate to UnknownActionHelper, so the holder transfers the repository
 * id and the action string.
 */
public final class UnknownActionHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_AppServices.UnknownAction value;

    /**
     * value stays null until assigned or read from a stream.
     */
    public UnknownActionHolder ()
    {
    }

    public UnknownActionHolder (com.gallerel.corba.IT_AppServices.UnknownAction initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_AppServices.UnknownActionHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_AppServices.UnknownActionHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_AppServices.UnknownActionHelper.type ();
    }
};
