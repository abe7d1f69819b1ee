package com.gallerel.corba.IT_URL;

/**
 * Holds a Protocol in a public mutable field so it can serve as an out or inout argument. Reading,
 * writing and type lookup are all passed on to ProtocolHelper.
 */
public final class ProtocolHolder implements org.omg.CORBA.portable.Streamable {
    public Protocol value;

    public ProtocolHolder() {
    }
    public ProtocolHolder(Protocol initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        value = ProtocolHelper.read(_in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        ProtocolHelper.write(_out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return ProtocolHelper.type();
    }
}
