package com.gallerel.corba.IT_IOR;

/**
 * Wraps a ServiceEndpointManager reference as a Streamable; _type returns the cached TypeCode,
 * while _read and _write reach helper methods that throw MARSHAL.
 */
public final class ServiceEndpointManagerHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Callers set this directly or through the constructor, since _read never assigns it.
     */
    public ServiceEndpointManager value;

    public ServiceEndpointManagerHolder()
    {
    }

    public ServiceEndpointManagerHolder(ServiceEndpointManager serviceendpointmanager)
    {
        value = serviceendpointmanager;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        value = ServiceEndpointManagerHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        ServiceEndpointManagerHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ServiceEndpointManagerHelper.type();
    }
}
