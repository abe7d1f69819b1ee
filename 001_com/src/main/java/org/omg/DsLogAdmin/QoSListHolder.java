/*
 * Holds a QoSList as a short array for out and inout use, delegating reading, writing and its
 * TypeCode to QoSListHelper.
 */
package org.omg.DsLogAdmin;

public final class QoSListHolder implements org.omg.CORBA.portable.Streamable
{
    public short[] value;
    public QoSListHolder() {
    }
    public QoSListHolder( short[] _initial ) {
        value = _initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _input) {
        value = QoSListHelper.read( _input );
    }
    public org.omg.CORBA.TypeCode _type() {
        return QoSListHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _output) {
        QoSListHelper.write( _output,value );
    }
}
