/*
 * Mutable Streamable box around an SSLComponentFactory reference; its reading, writing and
 * reported TypeCode all come from SSLComponentFactoryHelper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "SSLComponentFactory"
 *
**/


final public class SSLComponentFactoryHolder implements Streamable {

    /**
     * Null after the no-argument constructor; _read replaces it with what
     * SSLComponentFactoryHelper.read returns.
     */
    public SSLComponentFactory value;

    public SSLComponentFactoryHolder (){}

    public SSLComponentFactoryHolder (SSLComponentFactory value){
        this.value = value;
    }

    public void _read (InputStream in) {
        value = SSLComponentFactoryHelper.read(in);
    }

    public void _write (OutputStream out) {
        SSLComponentFactoryHelper.write(out,value);
    }

    public TypeCode _type () {
        return SSLComponentFactoryHelper.type();
    }

}
