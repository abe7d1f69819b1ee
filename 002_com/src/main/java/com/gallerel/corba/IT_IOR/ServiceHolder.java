/*
 * Wraps a Service reference as a Streamable; each of its methods delegates to ServiceHelper, so
 * streaming ends in MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class ServiceHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Assigned only by the constructor or by callers directly.
     */
    public Service value;

    public ServiceHolder()
    {
    }

    public ServiceHolder(Service service)
    {
        value = service;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        value = ServiceHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        ServiceHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ServiceHelper.type();
    }
}
