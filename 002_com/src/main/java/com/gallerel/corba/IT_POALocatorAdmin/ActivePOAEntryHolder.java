/*
 * Streamable holder for ActivePOAEntry, so an entry can be an out or inout argument; _read
 * replaces value with a decoded entry, while _write and _type hand off to ActivePOAEntryHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public final class ActivePOAEntryHolder implements org.omg.CORBA.portable.Streamable {

    public ActivePOAEntry value;

    public ActivePOAEntryHolder() {
    }

    public ActivePOAEntryHolder(ActivePOAEntry that) {
        value = that;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ActivePOAEntryHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ActivePOAEntryHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ActivePOAEntryHelper.type();
    }

}
