/*
 * Holder for a MessageInterceptor out or inout parameter. _read and _write call
 * MessageInterceptorHelper and therefore throw MARSHAL; _type returns the helper's cached
 * interface typecode.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MessageInterceptorHolder implements Streamable
{
    public MessageInterceptor value;

    public MessageInterceptorHolder() {}
    public MessageInterceptorHolder(MessageInterceptor initial) { value = initial; }
    public void _read(InputStream i) { value = MessageInterceptorHelper.read(i); }
    public void _write(OutputStream o) { MessageInterceptorHelper.write(o, value); }
    public TypeCode _type() { return MessageInterceptorHelper.type(); }
}
