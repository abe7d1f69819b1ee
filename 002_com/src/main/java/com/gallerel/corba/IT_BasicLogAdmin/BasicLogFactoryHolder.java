/*
 * Lets a BasicLogFactory reference travel as an out or inout argument, with BasicLogFactoryHelper
 * doing reading, writing and the TypeCode.
 */
package com.gallerel.corba.IT_BasicLogAdmin;

import org.omg.CORBA.TypeCode;

public final class BasicLogFactoryHolder
	implements org.omg.CORBA.portable.Streamable {

	/**
	 * Null until the constructor or _read sets it.
	 */
	public BasicLogFactory value = null;

	public BasicLogFactoryHolder() {
	}

	public BasicLogFactoryHolder(BasicLogFactory initial) {
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream input) {
		value = BasicLogFactoryHelper.read(input);
	}

	public void _write(org.omg.CORBA.portable.OutputStream output) {
		BasicLogFactoryHelper.write(output, value);
	}

	public TypeCode _type() {
		return BasicLogFactoryHelper.type();
	}
}
