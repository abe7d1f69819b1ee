/*
 * Mutable Streamable box for an SSLComponent reference whose _read, _write and _type forward to
 * SSLComponentHelper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "SSLComponent"
 *
**/


final public class SSLComponentHolder implements Streamable {

    /**
     * Null after the no-argument constructor until assigned or read.
     */
    public SSLComponent value;

    public SSLComponentHolder (){}

    public SSLComponentHolder (SSLComponent value){
        this.value = value;
    }

    public void _read (InputStream in) {
        value = SSLComponentHelper.read(in);
    }

    public void _write (OutputStream out) {
        SSLComponentHelper.write(out,value);
    }

    public TypeCode _type () {
        return SSLComponentHelper.type();
    }

}
