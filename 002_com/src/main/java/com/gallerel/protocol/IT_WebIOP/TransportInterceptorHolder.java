/*
 * Streamable holder that gives a TransportInterceptor out and inout parameter semantics through
 * its public value field. _read, _write and _type all delegate to TransportInterceptorHelper, so
 * reading or writing ends in that helper's MARSHAL exception.
 */
package com.gallerel.protocol.IT_WebIOP;

public final class TransportInterceptorHolder implements org.omg.CORBA.portable.Streamable
{
    public TransportInterceptor value;

    public TransportInterceptorHolder()
    {
    }

    public TransportInterceptorHolder(TransportInterceptor initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = TransportInterceptorHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        TransportInterceptorHelper.write(o,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return TransportInterceptorHelper.type();
    }

}
