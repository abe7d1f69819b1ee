/*
 * Holds a RecordIdList as a long array for out and inout use, with RecordIdListHelper doing all
 * marshalling and supplying the TypeCode.
 */
package org.omg.DsLogAdmin;

public final class RecordIdListHolder implements org.omg.CORBA.portable.Streamable
{
    public long[] value;
    public RecordIdListHolder() {
    }
    public RecordIdListHolder( long[] _initial ) {
        value = _initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _input) {
        value = RecordIdListHelper.read( _input );
    }
    public org.omg.CORBA.TypeCode _type() {
        return RecordIdListHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _output) {
        RecordIdListHelper.write( _output,value );
    }
}
