/*
 * Mutable Streamable box for a MappingConstraintInfo array, used as a CORBA out or inout
 * parameter; _read swaps in a newly decoded array, while _write and _type delegate to
 * MappingConstraintInfoSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MappingConstraintInfoSeqHolder implements Streamable {

	public MappingConstraintInfo value[];

	public MappingConstraintInfoSeqHolder() {
	}

	public MappingConstraintInfoSeqHolder(MappingConstraintInfo value[]) {
		this.value = value;
	}

	public void _read(InputStream input) {
		value = MappingConstraintInfoSeqHelper.read(input);
	}

	public void _write(OutputStream output) {
		MappingConstraintInfoSeqHelper.write(output, value);
	}

	public TypeCode _type() {
		return MappingConstraintInfoSeqHelper.type();
	}
}
