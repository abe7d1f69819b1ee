/*
 * Mutable Streamable box holding a MappingConstraintInfo for CORBA out and inout parameters; _read
 * replaces value with a newly decoded struct, while _write and _type defer to
 * MappingConstraintInfoHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MappingConstraintInfoHolder implements Streamable {

	public MappingConstraintInfo value;

	public MappingConstraintInfoHolder() {
	}

	public MappingConstraintInfoHolder(MappingConstraintInfo value) {
		this.value = value;
	}

	public void _read(InputStream input) {
		value = MappingConstraintInfoHelper.read(input);
	}

	public void _write(OutputStream output) {
		MappingConstraintInfoHelper.write(output, value);
	}

	public TypeCode _type() {
		return MappingConstraintInfoHelper.type();
	}
}
