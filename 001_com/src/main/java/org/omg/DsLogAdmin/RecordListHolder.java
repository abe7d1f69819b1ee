/*
 * Holds a RecordList as a LogRecord array for out and inout use, passing reads, writes and
 * TypeCode queries to RecordListHelper.
 */
package org.omg.DsLogAdmin;

public final class RecordListHolder implements org.omg.CORBA.portable.Streamable
{
    public LogRecord[] value;
    public RecordListHolder() {
    }
    public RecordListHolder( LogRecord[] _initial ) {
        value = _initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _input) {
        value = RecordListHelper.read( _input );
    }
    public org.omg.CORBA.TypeCode _type() {
        return RecordListHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _output) {
        RecordListHelper.write( _output,value );
    }
}
