/*
 * Holds a TimeInterval for out and inout parameters. _read stores a fresh instance from
 * TimeIntervalHelper. _write sends the current value, which must not be null, since the helper
 * reads its start and stop.
 */
package org.omg.DsLogAdmin;

public final class TimeIntervalHolder implements org.omg.CORBA.portable.Streamable {
    public org.omg.DsLogAdmin.TimeInterval value = null;

    public TimeIntervalHolder() {}

    public TimeIntervalHolder(org.omg.DsLogAdmin.TimeInterval __arg) {
        value = __arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = TimeIntervalHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        TimeIntervalHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return TimeIntervalHelper.type();
    }
}
