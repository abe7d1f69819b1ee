/*
 * Mutable Streamable box for a MappingConstraintPair array, used as a CORBA out or inout
 * parameter; _read swaps in a newly decoded array, while _write and _type delegate to
 * MappingConstraintPairSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MappingConstraintPairSeqHolder implements Streamable {

	public MappingConstraintPair value[];

	public MappingConstraintPairSeqHolder() {
	}

	public MappingConstraintPairSeqHolder(MappingConstraintPair value[]) {
		this.value = value;
	}

	public void _read(InputStream input) {
		value = MappingConstraintPairSeqHelper.read(input);
	}

	public void _write(OutputStream output) {
		MappingConstraintPairSeqHelper.write(output, value);
	}

	public TypeCode _type() {
		return MappingConstraintPairSeqHelper.type();
	}
}
