package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Lets an AlreadyConnected be passed as an out or inout parameter; value may stay null until _read
 * fills it.
 */
public final class AlreadyConnectedHolder implements Streamable {
    // instance variable : the informations themselves
    public AlreadyConnected value;

    // constructors
    public AlreadyConnectedHolder() {
    }
    public AlreadyConnectedHolder(AlreadyConnected _value) {
	value = _value;
    }

    // read the value from the stream
    public void _read(InputStream is) {
	// Replaces value with a new instance rather than filling the existing one.
	value = AlreadyConnectedHelper.read(is);
    }

    // write the value into the stream
    public void _write(OutputStream os) {
	AlreadyConnectedHelper.write(os, value);
    }

    // return the CORBA TypeCode
    public TypeCode _type() {
	return AlreadyConnectedHelper.type();
    }
}
