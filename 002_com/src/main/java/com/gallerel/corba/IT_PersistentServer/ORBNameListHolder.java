/*
 * Wraps a String array so an ORBNameList can be passed as an out or inout argument. Reading
 * replaces value with a new array from ORBNameListHelper, and _type reports the same alias
 * TypeCode.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ORBNameList:1.0"]
 **/
public final class ORBNameListHolder implements org.omg.CORBA.portable.Streamable {

    public
    String value[];

    public ORBNameListHolder() {
    }
    
    public ORBNameListHolder(
            String s[]) {
        value = s;
    }

    public void _read(
            org.omg.CORBA.portable.InputStream _is) {
        value = ORBNameListHelper.read(_is);
    }

    public void _write(
            org.omg.CORBA.portable.OutputStream _os) {
        ORBNameListHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ORBNameListHelper.type();
    }

}
