/*
 * Carries a POAActiveORBEntry array for out and inout parameters. _read replaces value with a
 * fresh array decoded by POAActiveORBEntryListHelper. _write sends the array that value holds,
 * which must be non-null because the helper writes its length first.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

//
// IDL:iona.com/IT_POALocatorAdmin/POAActiveORBEntryList:1.0
//
public final class POAActiveORBEntryListHolder implements Streamable {
	public POAActiveORBEntry value[] = null;

	public POAActiveORBEntryListHolder() {
	}

	public POAActiveORBEntryListHolder(POAActiveORBEntry[] initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = POAActiveORBEntryListHelper.read(i);
	}

	public TypeCode _type() {
		return POAActiveORBEntryListHelper.type();
	}

	public void _write(OutputStream o) {
		POAActiveORBEntryListHelper.write(o, value);
	}
}
