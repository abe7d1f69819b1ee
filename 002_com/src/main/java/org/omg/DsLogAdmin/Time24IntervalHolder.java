/*
 * Holds a Time24Interval for out and inout parameters. Reading replaces value with a new instance
 * from Time24IntervalHelper, and writing needs value and both of its times set.
 */
package org.omg.DsLogAdmin;

public final class Time24IntervalHolder implements org.omg.CORBA.portable.Streamable {
    public org.omg.DsLogAdmin.Time24Interval value = null;

    public Time24IntervalHolder() {}

    public Time24IntervalHolder(org.omg.DsLogAdmin.Time24Interval __arg) {
        value = __arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = Time24IntervalHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        Time24IntervalHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return Time24IntervalHelper.type();
    }
}
