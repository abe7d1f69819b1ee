/*
 * Mutable Streamable box around an SSLComponent2Factory reference; reading, writing and the
 * reported TypeCode all come from SSLComponent2FactoryHelper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "SSLComponent2Factory"
 *
**/


final public class SSLComponent2FactoryHolder implements Streamable {

    /**
     * Null after the no-argument constructor; _read replaces it with what
     * SSLComponent2FactoryHelper.read returns.
     */
    public SSLComponent2Factory value;

    public SSLComponent2FactoryHolder (){}

    public SSLComponent2FactoryHolder (SSLComponent2Factory value){
        this.value = value;
    }

    public void _read (InputStream in) {
        value = SSLComponent2FactoryHelper.read(in);
    }

    public void _write (OutputStream out) {
        SSLComponent2FactoryHelper.write(out,value);
    }

    public TypeCode _type () {
        return SSLComponent2FactoryHelper.type();
    }

}
