/*
 * Wraps a ServiceEndpointManager array as a Streamable for out and inout parameters, delegating
 * _read, _write and _type to ServiceEndpointManagerSeqHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class ServiceEndpointManagerSeqHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * _read assigns a new array here, and _write needs it non-null because the helper reads its
     * length.
     */
    public ServiceEndpointManager value[];

    public ServiceEndpointManagerSeqHolder()
    {
    }

    public ServiceEndpointManagerSeqHolder(ServiceEndpointManager managers[])
    {
        value = managers;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        value = ServiceEndpointManagerSeqHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        ServiceEndpointManagerSeqHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ServiceEndpointManagerSeqHelper.type();
    }
}
