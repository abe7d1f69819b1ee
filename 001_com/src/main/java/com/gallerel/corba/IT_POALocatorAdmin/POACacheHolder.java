/*
 * Holds one POACache reference for out and inout parameters. POACacheHelper does the marshalling,
 * so _read stores a reference that has already been narrowed to POACache.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:iona.com/IT_POALocatorAdmin/POACache:1.0
//
public final class POACacheHolder implements Streamable {
	public POACache value = null;

	public POACacheHolder() {
	}

	public POACacheHolder(POACache initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = POACacheHelper.read(i);
	}

	public TypeCode _type() {
		return POACacheHelper.type();
	}

	public void _write(OutputStream o) {
		POACacheHelper.write(o, value);
	}
}
