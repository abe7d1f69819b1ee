/*
 * Streamable holder for an ActivePOARegistry reference; _read stores the narrowed reference from
 * ActivePOARegistryHelper.read, so it can raise BAD_PARAM, and _write and _type delegate to the
 * same helper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public final class ActivePOARegistryHolder implements org.omg.CORBA.portable.Streamable {

    public ActivePOARegistry value;

    public ActivePOARegistryHolder() {
    }

    public ActivePOARegistryHolder(ActivePOARegistry that) {
        value = that;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = ActivePOARegistryHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        ActivePOARegistryHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ActivePOARegistryHelper.type();
    }

}
