/*
 * Wraps one ConfigScope so it can be passed as a CORBA out or inout argument, handing stream
 * reading, writing and the type code to ConfigScopeHelper.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class ConfigScopeHolder  implements org.omg.CORBA.portable.Streamable {
	public ConfigScope value;

	public ConfigScopeHolder() {
	}

	public ConfigScopeHolder(final com.gallerel.corba.IT_ConfigPDK.ConfigScope initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		// Replaces the held value with the scope decoded from the stream.
		value = (com.gallerel.corba.IT_ConfigPDK.ConfigScopeHelper.read(i));
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		com.gallerel.corba.IT_ConfigPDK.ConfigScopeHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return com.gallerel.corba.IT_ConfigPDK.ConfigScopeHelper.type();
	}
}
