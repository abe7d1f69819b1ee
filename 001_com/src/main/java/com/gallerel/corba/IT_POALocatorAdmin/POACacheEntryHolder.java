/*
 * Holds one POACacheEntry for out and inout parameters. _read, _write and _type all delegate to
 * POACacheEntryHelper, and value stays null until it is assigned or read.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:iona.com/IT_POALocatorAdmin/POACacheEntry:1.0
//
public final class POACacheEntryHolder implements Streamable {
	public POACacheEntry value = null;

	public POACacheEntryHolder() {
	}

	public POACacheEntryHolder(POACacheEntry initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = POACacheEntryHelper.read(i);
	}

	public TypeCode _type() {
		return POACacheEntryHelper.type();
	}

	public void _write(OutputStream o) {
		POACacheEntryHelper.write(o, value);
	}
}
