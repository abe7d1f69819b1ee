/*
 * Holds a ServerFactoryManager reference as an out or inout parameter; _read, _write and _type
 * hand off to ServerFactoryManagerHelper, so streaming raises MARSHAL and the TypeCode is the
 * helper's cached one.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ServerFactoryManagerHolder implements Streamable
{
    public ServerFactoryManager value;

    public ServerFactoryManagerHolder() {
    }

    public ServerFactoryManagerHolder(ServerFactoryManager initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = ServerFactoryManagerHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        ServerFactoryManagerHelper.write(o, value);
    }

    public TypeCode _type() {
        return ServerFactoryManagerHelper.type();
    }
}
