/*
 * Wraps one POAActiveORBEntry so it can travel as a CORBA out or inout parameter. Reading, writing
 * and the TypeCode all go through POAActiveORBEntryHelper, so this class holds only the value
 * field, which starts as null.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POAActiveORBEntryHolder implements Streamable {
	public POAActiveORBEntry value = null;

	public POAActiveORBEntryHolder() {
	}

	public POAActiveORBEntryHolder(POAActiveORBEntry initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = POAActiveORBEntryHelper.read(i);
	}

	public TypeCode _type() {
		return POAActiveORBEntryHelper.type();
	}

	public void _write(OutputStream o) {
		POAActiveORBEntryHelper.write(o, value);
	}
}
