/*
 * Holds a ServerCallback reference for out and inout parameters; reading and writing go through
 * ServerCallbackHelper, so each reference read is narrowed.
 */
package com.gallerel.corba.IT_FPS_Agent;

public final class ServerCallbackHolder implements org.omg.CORBA.portable.Streamable {
    public ServerCallback value;

    public ServerCallbackHolder() {
    }

    public ServerCallbackHolder(ServerCallback initialValue) {
        value = initialValue;
    }

    /**
     * A nil reference in the stream leaves value null.
     */
    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = ServerCallbackHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        ServerCallbackHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ServerCallbackHelper.type();
    }
}
