/*
 * Holds a record id array for out and inout parameters, and routes marshalling and the TypeCode
 * through RecordIdListHelper. value is null until it is set or read.
 */
package org.omg.DsLogAdmin;

public final class RecordIdListHolder implements org.omg.CORBA.portable.Streamable {
    public long[] value = null;

    public RecordIdListHolder() {}

    public RecordIdListHolder(long[] __arg) {
        value = __arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = RecordIdListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        RecordIdListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return RecordIdListHelper.type();
    }
}
