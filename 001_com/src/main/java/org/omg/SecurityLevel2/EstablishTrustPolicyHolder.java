/*
 * Streamable holder for an EstablishTrustPolicy reference. _read sets value from
 * EstablishTrustPolicyHelper.read, _write sends value through the helper, and _type returns the
 * helper's TypeCode.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EstablishTrustPolicyHolder implements Streamable {
	
	public EstablishTrustPolicy value;
	
	public EstablishTrustPolicyHolder() {}
	public EstablishTrustPolicyHolder(EstablishTrustPolicy initial) {
		value = initial;
	}
	public void _read(InputStream _is) {
		value = EstablishTrustPolicyHelper.read(_is);
	}
	public void _write(OutputStream _os) {
		EstablishTrustPolicyHelper.write(_os, value);
	}
	public TypeCode _type() {
		return EstablishTrustPolicyHelper.type();
	}
}
