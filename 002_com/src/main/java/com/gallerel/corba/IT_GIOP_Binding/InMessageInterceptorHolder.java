/*
 * Holder for an InMessageInterceptor out or inout parameter. _read and _write defer to
 * InMessageInterceptorHelper and so raise MARSHAL, while _type returns the helper's interface
 * typecode.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InMessageInterceptorHolder implements Streamable
{
    public InMessageInterceptor value;

    public InMessageInterceptorHolder() {}
    public InMessageInterceptorHolder(InMessageInterceptor initial) { value = initial; }
    public void _read(InputStream i) { value = InMessageInterceptorHelper.read(i); }
    public void _write(OutputStream o) { InMessageInterceptorHelper.write(o, value); }
    public TypeCode _type() { return InMessageInterceptorHelper.type(); }
}
