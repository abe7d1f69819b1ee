/*
 * Carries an OrbNameExist through an out or inout argument. Every stream operation delegates to
 * OrbNameExistHelper, so _read replaces value with a new instance and _write sends only the
 * exception's id.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbNameExist:1.0"]
 **/
public final class OrbNameExistHolder implements org.omg.CORBA.portable.Streamable {

    public
    OrbNameExist value;

    public OrbNameExistHolder() {
    }
    
    public OrbNameExistHolder(
            OrbNameExist s) {
        value = s;
    }

    public void _read(
            org.omg.CORBA.portable.InputStream _is) {
        value = OrbNameExistHelper.read(_is);
    }

    public void _write(
            org.omg.CORBA.portable.OutputStream _os) {
        OrbNameExistHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return OrbNameExistHelper.type();
    }

}
