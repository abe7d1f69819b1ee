/*
 * Mutable Streamable box for a TLSComponent reference whose _read, _write and _type forward to
 * TLSComponentHelper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "TLSComponent"
 *
**/


final public class TLSComponentHolder implements Streamable {

    /**
     * Stays null after the no-argument constructor until assigned or read.
     */
    public TLSComponent value;

    public TLSComponentHolder (){}

    public TLSComponentHolder (TLSComponent value){
        this.value = value;
    }

    public void _read (InputStream in) {
        value = TLSComponentHelper.read(in);
    }

    public void _write (OutputStream out) {
        TLSComponentHelper.write(out,value);
    }

    public TypeCode _type () {
        return TLSComponentHelper.type();
    }

}
