/*
 * Streamable holder for an AuditChannel reference. _read overwrites value from the stream, _write
 * emits value through AuditChannelHelper, and _type returns that helper's TypeCode.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AuditChannelHolder implements Streamable {
	
	public AuditChannel value;

	public AuditChannelHolder() {}
	public AuditChannelHolder(AuditChannel initial) {
		value = initial;
	}
	public void _read(InputStream _is) {
		value = AuditChannelHelper.read(_is);
	}
	public void _write(OutputStream _os) {
		AuditChannelHelper.write(_os, value);
	}
	public TypeCode _type() {
		return AuditChannelHelper.type();
	}
}
