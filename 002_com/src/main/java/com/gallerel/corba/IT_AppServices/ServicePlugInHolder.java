package com.gallerel.corba.IT_AppServices;

/**
 * Boxes a ServicePlugIn reference in a public mutable field so it can be passed as an out or inout
 * argument. _read, _write and _type delegate to ServicePlugInHelper, keeping the holder consistent
 * with the helper.
 */
public final class ServicePlugInHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.corba.IT_AppServices.ServicePlugIn value;

    /**
     * value stays null until assigned or read from a stream.
     */
    public ServicePlugInHolder ()
    {
    }

    public ServicePlugInHolder (com.gallerel.corba.IT_AppServices.ServicePlugIn initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = com.gallerel.corba.IT_AppServices.ServicePlugInHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.corba.IT_AppServices.ServicePlugInHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_AppServices.ServicePlugInHelper.type ();
    }
};
