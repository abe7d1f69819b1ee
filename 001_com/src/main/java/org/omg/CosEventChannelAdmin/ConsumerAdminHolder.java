package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Lets a ConsumerAdmin reference be used as an out or inout parameter; value may be null.
 */
public final class ConsumerAdminHolder implements Streamable {
    // instance variable : the reference itself
    public ConsumerAdmin value;

    // constructors
    public ConsumerAdminHolder() {
    }
    public ConsumerAdminHolder(ConsumerAdmin _value) {
	value = _value;
    }

    // read the value from the stream
    public void _read(InputStream is) {
	// Narrowing applies on read, so a reference of the wrong interface raises BAD_PARAM here.
	value = ConsumerAdminHelper.read(is);
    }

    // write the value into the stream
    public void _write(OutputStream os) {
	ConsumerAdminHelper.write(os, value);
    }

    // return the CORBA TypeCode
    public TypeCode _type() {
	return ConsumerAdminHelper.type();
    }

}
