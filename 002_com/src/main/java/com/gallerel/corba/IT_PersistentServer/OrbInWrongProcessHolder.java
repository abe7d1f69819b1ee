/*
 * Lets an OrbInWrongProcess be passed as an out or inout argument. _read replaces value with a
 * fresh exception from OrbInWrongProcessHelper, _write sends only its id, and _type returns the
 * helper's cached TypeCode.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbInWrongProcess:1.0"]
 **/
public final class OrbInWrongProcessHolder implements org.omg.CORBA.portable.Streamable {

    public
    OrbInWrongProcess value;

    public OrbInWrongProcessHolder() {
    }
    
    public OrbInWrongProcessHolder(
            OrbInWrongProcess s) {
        value = s;
    }

    public void _read(
            org.omg.CORBA.portable.InputStream _is) {
        value = OrbInWrongProcessHelper.read(_is);
    }

    public void _write(
            org.omg.CORBA.portable.OutputStream _os) {
        OrbInWrongProcessHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return OrbInWrongProcessHelper.type();
    }

}
