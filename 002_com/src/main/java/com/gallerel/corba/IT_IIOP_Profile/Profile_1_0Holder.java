/*
 * Boxes a Profile_1_0 reference in a mutable Streamable, as IDL out and inout parameters need, and
 * hands reading, writing and the TypeCode to Profile_1_0Helper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "Profile_1_0"
 *
**/


final public class Profile_1_0Holder implements Streamable {

    /**
     * Null after the no-argument constructor until assigned or filled by _read.
     */
    public Profile_1_0 value;

    public Profile_1_0Holder (){}

    public Profile_1_0Holder (Profile_1_0 value){
        this.value = value;
    }

    public void _read (InputStream in) {
        value = Profile_1_0Helper.read(in);
    }

    public void _write (OutputStream out) {
        Profile_1_0Helper.write(out,value);
    }

    public TypeCode _type () {
        return Profile_1_0Helper.type();
    }

}
