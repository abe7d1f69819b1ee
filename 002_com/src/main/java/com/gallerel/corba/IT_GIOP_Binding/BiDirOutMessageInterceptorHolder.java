/*
 * Holder for a BiDirOutMessageInterceptor out or inout parameter. Its stream methods pass to
 * BiDirOutMessageInterceptorHelper and therefore raise MARSHAL, while _type returns that helper's
 * cached interface typecode.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class BiDirOutMessageInterceptorHolder implements Streamable
{
    public BiDirOutMessageInterceptor value;

    public BiDirOutMessageInterceptorHolder() {}
    public BiDirOutMessageInterceptorHolder(BiDirOutMessageInterceptor initial) { value = initial; }
    public void _read(InputStream i) { value = BiDirOutMessageInterceptorHelper.read(i); }
    public void _write(OutputStream o) { BiDirOutMessageInterceptorHelper.write(o, value); }
    public TypeCode _type() { return BiDirOutMessageInterceptorHelper.type(); }
}
