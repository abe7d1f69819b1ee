/*
 * Mutable Streamable box around a TLSComponentFactory reference; reading, writing and the reported
 * TypeCode all come from TLSComponentFactoryHelper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "TLSComponentFactory"
 *
**/


final public class TLSComponentFactoryHolder implements Streamable {

    /**
     * Null after the no-argument constructor; _read replaces it with what
     * TLSComponentFactoryHelper.read returns.
     */
    public TLSComponentFactory value;

    public TLSComponentFactoryHolder (){}

    public TLSComponentFactoryHolder (TLSComponentFactory value){
        this.value = value;
    }

    public void _read (InputStream in) {
        value = TLSComponentFactoryHelper.read(in);
    }

    public void _write (OutputStream out) {
        TLSComponentFactoryHelper.write(out,value);
    }

    public TypeCode _type () {
        return TLSComponentFactoryHelper.type();
    }

}
