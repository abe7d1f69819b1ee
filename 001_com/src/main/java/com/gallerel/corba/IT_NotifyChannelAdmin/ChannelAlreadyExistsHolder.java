/*
 * Carries a ChannelAlreadyExists for out and inout parameters and Any streaming; _read, _write and
 * _type all delegate to ChannelAlreadyExistsHelper, so the holder and the helper share one wire
 * format.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class ChannelAlreadyExistsHolder
    implements org.omg.CORBA.portable.Streamable {
    public ChannelAlreadyExists value;

    public ChannelAlreadyExistsHolder() {
    }

    public ChannelAlreadyExistsHolder(ChannelAlreadyExists initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ChannelAlreadyExistsHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ChannelAlreadyExistsHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ChannelAlreadyExistsHelper.write(out, value);
    }
}
