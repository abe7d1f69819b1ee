/*
 * Streamable wrapper holding one ConstraintExp, so the struct can travel as an out or inout
 * argument. _read, _write and _type all go through ConstraintExpHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class ConstraintExpHolder implements org.omg.CORBA.portable.Streamable {
	public ConstraintExp value;

	public ConstraintExpHolder() {
	}

	public ConstraintExpHolder(ConstraintExp value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = ConstraintExpHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		ConstraintExpHelper.write(_stream, value);
	}

	public TypeCode _type() {
		return ConstraintExpHelper.type();
	}
}
