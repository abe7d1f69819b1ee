/*
 * Holds a TLSLoadBalancingPolicy in value for out and inout parameters; all three Streamable
 * methods delegate to TLSLoadBalancingPolicyHelper, where read and write throw MARSHAL and only
 * type succeeds.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class TLSLoadBalancingPolicyHolder implements
		org.omg.CORBA.portable.Streamable {
	public TLSLoadBalancingPolicy value;

	public TLSLoadBalancingPolicyHolder() {
	}

	public TLSLoadBalancingPolicyHolder(final TLSLoadBalancingPolicy initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = TLSLoadBalancingPolicyHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		TLSLoadBalancingPolicyHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return TLSLoadBalancingPolicyHelper.type();
	}
}
