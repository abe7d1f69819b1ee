package com.gallerel.corba.IT_AppServices;

/**
 * Boxes a ServiceControlManager reference in a public mutable field so it can serve as an out or
 * inout argument. _read, _write and _type all delegate to ServiceControlManagerHelper, so stream
 * handling and the TypeCode match the helper's.
 */
public final class ServiceControlManagerHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_AppServices.ServiceControlManager value;

    /**
     * value stays null until assigned or read from a stream.
     */
    public ServiceControlManagerHolder ()
    {
    }

    public ServiceControlManagerHolder (com.gallerel.corba.IT_AppServices.ServiceControlManager initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_AppServices.ServiceControlManagerHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_AppServices.ServiceControlManagerHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_AppServices.ServiceControlManagerHelper.type ();
    }
};
