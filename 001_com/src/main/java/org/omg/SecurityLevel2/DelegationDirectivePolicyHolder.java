/*
 * Streamable holder for a DelegationDirectivePolicy reference, used for out and inout parameters.
 * _read replaces value with the narrowed reference from the stream, _write writes value unchanged,
 * and _type gives the helper's TypeCode.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DelegationDirectivePolicyHolder implements Streamable {
	
	public DelegationDirectivePolicy value;
	
	public DelegationDirectivePolicyHolder() {}
	public DelegationDirectivePolicyHolder(DelegationDirectivePolicy initial) {
		value = initial;
	}
	public void _read(InputStream _is) {
		value = DelegationDirectivePolicyHelper.read(_is);
	}
	public void _write(OutputStream _os) {
		DelegationDirectivePolicyHelper.write(_os, value);
	}
	public TypeCode _type() {
		return DelegationDirectivePolicyHelper.type();
	}
}
