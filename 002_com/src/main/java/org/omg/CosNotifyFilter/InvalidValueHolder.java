/*
 * Mutable Streamable box for an InvalidValue, used where CORBA needs an out or inout argument;
 * reading, writing and the type code all delegate to InvalidValueHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidValueHolder implements Streamable {

	public InvalidValue value;

	public InvalidValueHolder() {
	}

	public InvalidValueHolder(InvalidValue value) {
		this.value = value;
	}

	public void _read(InputStream input) {
		value = InvalidValueHelper.read(input);
	}

	public void _write(OutputStream output) {
		InvalidValueHelper.write(output, value);
	}

	public TypeCode _type() {
		return InvalidValueHelper.type();
	}
}
