package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ORBList:1.0"]
 **/
public final class ORBListHolder implements org.omg.CORBA.portable.Streamable {

    /**
     * Array of ORB records used for out and inout parameters; null until set or read.
     */
    public
    ORB value[];

    public ORBListHolder() {
    }
    
    public ORBListHolder(
            ORB s[]) {
        value = s;
    }

    public void _read(
            org.omg.CORBA.portable.InputStream _is) {
        // A new array replaces value; the old array is not reused.
        value = ORBListHelper.read(_is);
    }

    public void _write(
            org.omg.CORBA.portable.OutputStream _os) {
        ORBListHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ORBListHelper.type();
    }

}
