/*
 * Mutable box for one ProcessRegistry reference, used for out and inout parameters; it reads,
 * writes and types its value through ProcessRegistryHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ProcessRegistryHolder implements org.omg.CORBA.portable.Streamable {
	public ProcessRegistry value;

	public ProcessRegistryHolder() {
	}

	public ProcessRegistryHolder(ProcessRegistry initial) {
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = ProcessRegistryHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ProcessRegistryHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		ProcessRegistryHelper.write(out, value);
	}
}
