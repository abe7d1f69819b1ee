/*
 * Pairs a name with an ActiveProcess reference as a plain data struct. Both fields start null when
 * the no-argument constructor is used.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public final class ActiveProcessEntry implements org.omg.CORBA.portable.IDLEntity {
    public String name = null;
    public com.gallerel.corba.IT_LocatorAdmin.ActiveProcess ref = null;
    public ActiveProcessEntry() {
    } //ctor
    public ActiveProcessEntry(String _name, com.gallerel.corba.IT_LocatorAdmin.ActiveProcess _ref) {
        name = _name;
        ref = _ref;
    }
} //class ActiveProcessEntry
