/*
 * Holds a LogRecord array for out and inout parameters. _read replaces value with a newly decoded
 * array, and _write sends the current one through RecordListHelper.
 */
package org.omg.DsLogAdmin;

public final class RecordListHolder implements org.omg.CORBA.portable.Streamable {
    public LogRecord[] value = null;

    public RecordListHolder() {}

    public RecordListHolder(LogRecord[] __arg) {
        value = __arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = RecordListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        RecordListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return RecordListHelper.type();
    }
}
