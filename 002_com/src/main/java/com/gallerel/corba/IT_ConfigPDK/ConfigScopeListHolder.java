/*
 * Holds a ConfigScope array as a CORBA out or inout argument, reading it, writing it and reporting
 * its type through ConfigScopeListHelper.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ConfigScopeListHolder  implements org.omg.CORBA.portable.Streamable {
	public com.gallerel.corba.IT_ConfigPDK.ConfigScope value[];

	public ConfigScopeListHolder() {
	}

	public ConfigScopeListHolder(final com.gallerel.corba.IT_ConfigPDK.ConfigScope[] initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		// Assigns a newly decoded array; the previous array is replaced, not filled in place.
		value = (com.gallerel.corba.IT_ConfigPDK.ConfigScopeListHelper.read(i));
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		com.gallerel.corba.IT_ConfigPDK.ConfigScopeListHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return com.gallerel.corba.IT_ConfigPDK.ConfigScopeListHelper.type();
	}

}
