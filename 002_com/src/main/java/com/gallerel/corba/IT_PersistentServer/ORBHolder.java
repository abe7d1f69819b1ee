/*
 * Holds one ORB value so it can be passed as an out or inout argument. _read, _write and _type all
 * delegate to ORBHelper, and each _read replaces value.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ORB:1.0"]
 **/
public final class ORBHolder implements org.omg.CORBA.portable.Streamable {

    public
    ORB value;

    public ORBHolder() {
    }
    
    public ORBHolder(
            ORB s) {
        value = s;
    }

    public void _read(
            org.omg.CORBA.portable.InputStream _is) {
        value = ORBHelper.read(_is);
    }

    public void _write(
            org.omg.CORBA.portable.OutputStream _os) {
        ORBHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ORBHelper.type();
    }

}
