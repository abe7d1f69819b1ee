/*
 * Holds a Time24 for out and inout parameters. _read builds a new Time24 through Time24Helper, and
 * _write needs value set, since the helper reads its fields.
 */
package org.omg.DsLogAdmin;

public final class Time24Holder implements org.omg.CORBA.portable.Streamable {
    public org.omg.DsLogAdmin.Time24 value = null;

    public Time24Holder() {}

    public Time24Holder(org.omg.DsLogAdmin.Time24 __arg) {
        value = __arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = Time24Helper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        Time24Helper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return Time24Helper.type();
    }
}
