/*
 * Mutable Streamable box for an SSLComponent2 reference whose _read, _write and _type forward to
 * SSLComponent2Helper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "SSLComponent2"
 *
**/


final public class SSLComponent2Holder implements Streamable {

    /**
     * Stays null after the no-argument constructor until assigned or read.
     */
    public SSLComponent2 value;

    public SSLComponent2Holder (){}

    public SSLComponent2Holder (SSLComponent2 value){
        this.value = value;
    }

    public void _read (InputStream in) {
        value = SSLComponent2Helper.read(in);
    }

    public void _write (OutputStream out) {
        SSLComponent2Helper.write(out,value);
    }

    public TypeCode _type () {
        return SSLComponent2Helper.type();
    }

}
