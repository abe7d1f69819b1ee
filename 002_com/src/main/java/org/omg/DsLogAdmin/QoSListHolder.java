/*
 * Holds a QoS list for out and inout parameters. _read swaps in a freshly decoded array, while
 * _write and _type defer to QoSListHelper.
 */
package org.omg.DsLogAdmin;

public final class QoSListHolder implements org.omg.CORBA.portable.Streamable {
    public short[] value = null;

    public QoSListHolder() {}

    public QoSListHolder(short[] __arg) {
        value = __arg;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = QoSListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        QoSListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return QoSListHelper.type();
    }
}
