/*
 * Streamable holder that lets NotConnected be passed as an out or inout argument; all three
 * methods go through NotConnectedHelper, and _read replaces value.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage;

public final class NotConnectedHolder implements org.omg.CORBA.portable.Streamable {
    public NotConnected value;

    public NotConnectedHolder() {
    }

    public NotConnectedHolder(NotConnected value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream $in) {
        value = NotConnectedHelper.read($in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream $out) {
        // Only the repository id is written, so a null value still writes.
        NotConnectedHelper.write($out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return NotConnectedHelper.type();
    }

}
