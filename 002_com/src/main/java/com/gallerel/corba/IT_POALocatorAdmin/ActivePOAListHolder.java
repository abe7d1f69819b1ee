/*
 * Holds an ActivePOAEntry array as a Streamable for out and inout use; _read swaps in a decoded
 * list, and _write and _type delegate to ActivePOAListHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public final class ActivePOAListHolder implements org.omg.CORBA.portable.Streamable {

    public ActivePOAEntry[] value;

    public ActivePOAListHolder() {
    }

    public ActivePOAListHolder(ActivePOAEntry[] that) {
        value = that;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ActivePOAListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ActivePOAListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ActivePOAListHelper.type();
    }

}
