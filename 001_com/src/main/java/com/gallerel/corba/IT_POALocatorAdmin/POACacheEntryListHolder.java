/*
 * Carries a POACacheEntry array for out and inout parameters. _read replaces value with a freshly
 * decoded array from POACacheEntryListHelper. _write sends the current array, whose length the
 * helper writes first.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:iona.com/IT_POALocatorAdmin/POACacheEntryList:1.0
//
public final class POACacheEntryListHolder implements Streamable {
	public POACacheEntry value[] = null;

	public POACacheEntryListHolder() {
	}

	public POACacheEntryListHolder(POACacheEntry[] initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = POACacheEntryListHelper.read(i);
	}

	public TypeCode _type() {
		return POACacheEntryListHelper.type();
	}

	public void _write(OutputStream o) {
		POACacheEntryListHelper.write(o, value);
	}
}
