/*
 * Mutable Streamable box for a Profile_1_1 reference whose _read, _write and _type all forward to
 * Profile_1_1Helper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "Profile_1_1"
 *
**/


final public class Profile_1_1Holder implements Streamable {

    /**
     * Stays null after the no-argument constructor until set or read.
     */
    public Profile_1_1 value;

    public Profile_1_1Holder (){}

    public Profile_1_1Holder (Profile_1_1 value){
        this.value = value;
    }

    public void _read (InputStream in) {
        value = Profile_1_1Helper.read(in);
    }

    public void _write (OutputStream out) {
        Profile_1_1Helper.write(out,value);
    }

    public TypeCode _type () {
        return Profile_1_1Helper.type();
    }

}
