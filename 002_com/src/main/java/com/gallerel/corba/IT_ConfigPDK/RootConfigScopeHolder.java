/*
 * Holds one RootConfigScope reference for CORBA out or inout parameters, forwarding reads, writes
 * and its type code to RootConfigScopeHelper.
 */
package com.gallerel.corba.IT_ConfigPDK;

public final class RootConfigScopeHolder  implements org.omg.CORBA.portable.Streamable {
	public com.gallerel.corba.IT_ConfigPDK.RootConfigScope value;
	
	/**
	 * value stays null until it is set directly or by _read.
	 */
	public RootConfigScopeHolder() {}
	
	public RootConfigScopeHolder(final com.gallerel.corba.IT_ConfigPDK.RootConfigScope initial) {
		value = initial;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = (com.gallerel.corba.IT_ConfigPDK.RootConfigScopeHelper.read(i));
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o) {
		com.gallerel.corba.IT_ConfigPDK.RootConfigScopeHelper.write(o, value);
	}
	
	public org.omg.CORBA.TypeCode _type() {
		return com.gallerel.corba.IT_ConfigPDK.RootConfigScopeHelper.type();
	}

}
