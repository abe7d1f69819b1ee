/*
 * Holds a ServerInterceptorFactory reference as an out or inout parameter. Its Streamable methods
 * delegate to ServerInterceptorFactoryHelper, so reading or writing raises MARSHAL and _type
 * returns the helper's cached TypeCode.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ServerInterceptorFactoryHolder implements Streamable
{
    public ServerInterceptorFactory value;

    public ServerInterceptorFactoryHolder() {
    }

    public ServerInterceptorFactoryHolder(ServerInterceptorFactory initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = ServerInterceptorFactoryHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        ServerInterceptorFactoryHelper.write(o, value);
    }

    public TypeCode _type() {
        return ServerInterceptorFactoryHelper.type();
    }
}
