/*
 * Streamable wrapper that lets an Observer reference travel as an out or inout argument; reading,
 * writing and the TypeCode are all delegated to ObserverHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ObserverHolder implements Streamable  {

    /**
     * Null until the constructor or _read sets it.
     */
    public Observer value;

    public ObserverHolder() {}

    public ObserverHolder(Observer value) {
    	this.value = value;
    }

    public void _read(InputStream istream) {
        value = ObserverHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ObserverHelper.write(ostream,value);
    }

    public TypeCode _type() {
        return ObserverHelper.type();
    }

}
