/*
 * Lets an OrbNameNotExist travel as an out or inout argument. _read, _write and _type each forward
 * to OrbNameNotExistHelper, so reading replaces value and writing emits only the repository id.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbNameNotExist:1.0"]
 **/
public final class OrbNameNotExistHolder implements org.omg.CORBA.portable.Streamable {

    public
    OrbNameNotExist value;

    public OrbNameNotExistHolder() {
    }
    
    public OrbNameNotExistHolder(
            OrbNameNotExist s) {
        value = s;
    }

    public void _read(
            org.omg.CORBA.portable.InputStream _is) {
        value = OrbNameNotExistHelper.read(_is);
    }

    public void _write(
            org.omg.CORBA.portable.OutputStream _os) {
        OrbNameNotExistHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return OrbNameNotExistHelper.type();
    }

}
