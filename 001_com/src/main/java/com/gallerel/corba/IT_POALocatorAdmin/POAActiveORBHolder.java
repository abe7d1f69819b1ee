/*
 * Holds one POAActiveORB reference for out and inout parameters. Marshalling and the TypeCode are
 * delegated to POAActiveORBHelper, so _read stores a reference that has already been narrowed to
 * POAActiveORB.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:iona.com/IT_POALocatorAdmin/POAActiveORB:1.0
//
public final class POAActiveORBHolder implements Streamable {
	public POAActiveORB value = null;

	public POAActiveORBHolder() {
	}

	public POAActiveORBHolder(POAActiveORB initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = POAActiveORBHelper.read(i);
	}

	public TypeCode _type() {
		return POAActiveORBHelper.type();
	}

	public void _write(OutputStream o) {
		POAActiveORBHelper.write(o, value);
	}
}
