/*
 * Streamable holder for a ConstraintExp array passed as an out or inout argument. _read replaces
 * the array with a newly read one and _write sends the current array, both through
 * ConstraintExpSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

final public class ConstraintExpSeqHolder implements org.omg.CORBA.portable.Streamable {
	public ConstraintExp[] value;

	public ConstraintExpSeqHolder() {
	}

	public ConstraintExpSeqHolder(ConstraintExp[] value) {
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream) {
		value = ConstraintExpSeqHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream) {
		ConstraintExpSeqHelper.write(_stream, value);
	}

	public TypeCode _type() {
		return ConstraintExpSeqHelper.type();
	}
}
