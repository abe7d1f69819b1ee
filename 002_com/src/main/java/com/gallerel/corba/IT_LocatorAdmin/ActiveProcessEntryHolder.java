/*
 * Wraps one ActiveProcessEntry so it can be passed as an out or inout parameter. _read and _write
 * replace or send the held value through ActiveProcessEntryHelper, and _type reports the helper's
 * struct TypeCode.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessEntryHolder implements org.omg.CORBA.portable.Streamable {
    public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry value = null;
    public ActiveProcessEntryHolder() {
    } //ctor
    public ActiveProcessEntryHolder(ActiveProcessEntry initial) {
        value = initial;
    } //ctor
    public void _read(org.omg.CORBA.portable.InputStream i ) {
        value = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.read(i);
    } //_read
    public void _write(org.omg.CORBA.portable.OutputStream o ) {
        com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.write(o, value);
    } //_write
    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.type();
    } //_type
} //class ActiveProcessEntryHolder
