/*
 * Streamable holder for an AuditDecision reference. _read replaces value from the stream, _write
 * sends value through AuditDecisionHelper, and _type returns its TypeCode.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AuditDecisionHolder implements Streamable {
	
	public AuditDecision value;

	public AuditDecisionHolder() {}
	public AuditDecisionHolder(AuditDecision initial) {
		value = initial;
	}
	public void _read(InputStream _is) {
		value = AuditDecisionHelper.read(_is);
	}
	public void _write(OutputStream _os) {
		AuditDecisionHelper.write(_os, value);
	}
	public TypeCode _type() {
		return AuditDecisionHelper.type();
	}
}
