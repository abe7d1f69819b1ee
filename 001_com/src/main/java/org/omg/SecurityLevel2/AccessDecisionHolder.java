/*
 * Streamable holder for an AccessDecision reference, used for out and inout parameters. _read
 * replaces value through AccessDecisionHelper.read, _write sends the current value, and _type
 * reports the helper's cached TypeCode.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AccessDecisionHolder implements Streamable {
	
	public AccessDecision value;

	public AccessDecisionHolder() {}
	public AccessDecisionHolder(AccessDecision initial) {
		value = initial;
	}
	public void _read(InputStream _is) {
		value = AccessDecisionHelper.read(_is);
	}
	public void _write(OutputStream _os) {
		AccessDecisionHelper.write(_os, value);
	}
	public TypeCode _type() {
		return AccessDecisionHelper.type();
	}
}
