/*
 * Wraps one ActiveProcessForceKill reference for out and inout parameters. _read narrows the
 * incoming reference through the helper, _write sends it as an object reference, and _type gives
 * the interface TypeCode.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessForceKillHolder implements org.omg.CORBA.portable.Streamable {
    public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKill value = null;
    public ActiveProcessForceKillHolder() {
    } //ctor
    public ActiveProcessForceKillHolder(ActiveProcessForceKill initial) {
        value = initial;
    } //ctor
    public void _read(org.omg.CORBA.portable.InputStream i ) {
        value = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillHelper.read(i);
    } //_read
    public void _write(org.omg.CORBA.portable.OutputStream o ) {
        com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillHelper.write(o, value);
    } //_write
    public org.omg.CORBA.TypeCode _type() {
        return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillHelper.type();
    } //_type
} //class ActiveProcessForceKillHolder
