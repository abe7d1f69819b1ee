/*
 * Mutable Streamable box for a MappingFilter reference, used as a CORBA out or inout parameter;
 * its read, write and type calls go to MappingFilterHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MappingFilterHolder implements Streamable {

	public MappingFilter value;

	public MappingFilterHolder() {
	}

	public MappingFilterHolder(MappingFilter value) {
		this.value = value;
	}

	public void _read(InputStream input) {
		value = MappingFilterHelper.read(input);
	}

	public void _write(OutputStream output) {
		MappingFilterHelper.write(output, value);
	}

	public TypeCode _type() {
		return MappingFilterHelper.type();
	}
}
