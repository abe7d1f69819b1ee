/*
 * Mutable Streamable box holding a MappingConstraintPair for CORBA out and inout parameters; _read
 * replaces value with a freshly decoded pair, while _write and _type defer to
 * MappingConstraintPairHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MappingConstraintPairHolder implements Streamable {

	public MappingConstraintPair value;

	public MappingConstraintPairHolder() {
	}

	public MappingConstraintPairHolder(MappingConstraintPair value) {
		this.value = value;
	}

	public void _read(InputStream input) {
		value = MappingConstraintPairHelper.read(input);
	}

	public void _write(OutputStream output) {
		MappingConstraintPairHelper.write(output, value);
	}

	public TypeCode _type() {
		return MappingConstraintPairHelper.type();
	}
}
