/*
 * Mutable container for a TypeError, used as an out or inout argument. Reading, writing and the
 * TypeCode come from TypeErrorHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class TypeErrorHolder implements Streamable {
	public TypeError value;

	public TypeErrorHolder() {
	}

	public TypeErrorHolder(TypeError value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = TypeErrorHelper.read(_stream);
	}

	public void _write(OutputStream _stream) {
		TypeErrorHelper.write(_stream, value);
	}

	public TypeCode _type() {
		return TypeErrorHelper.type();
	}

}
