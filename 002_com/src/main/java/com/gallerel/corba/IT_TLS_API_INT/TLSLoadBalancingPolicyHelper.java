/*
 * Static helper for TLSLoadBalancingPolicy references. type() builds an interface TypeCode from
 * id() on the first call and caches it; insert and extract use it to tag and check an Any, then
 * call write or read, which throw MARSHAL, so narrow is the only conversion that yields a policy.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class TLSLoadBalancingPolicyHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(final org.omg.CORBA.Any a,
			final TLSLoadBalancingPolicy that) {
		a.type(type());
		final org.omg.CORBA.portable.OutputStream out = a
				.create_output_stream();
		write(out, that);
	}

	public static TLSLoadBalancingPolicy extract(final org.omg.CORBA.Any a) {
		// A mismatched Any fails with BAD_TYPECODE here, before read is called; equal also rejects
		// alias TypeCodes.
		if (!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			final org.omg.CORBA.ORB orb = _orb();
			_type = orb.create_interface_tc(id(), "TLSLoadBalancingPolicy");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_TLS_API_INT/TLSLoadBalancingPolicy:1.0";
	}

	public static TLSLoadBalancingPolicy read(
			final org.omg.CORBA.portable.InputStream s) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(final org.omg.CORBA.portable.OutputStream s,
			final TLSLoadBalancingPolicy value) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static TLSLoadBalancingPolicy narrow(final org.omg.CORBA.Object obj)
			throws org.omg.CORBA.BAD_PARAM {
		// A null object narrows to null, and one not implementing the Java interface gets
		// BAD_PARAM.
		if (obj == null)
			return null;
		if (obj instanceof com.gallerel.corba.IT_TLS_API_INT.TLSLoadBalancingPolicy)
			return (com.gallerel.corba.IT_TLS_API_INT.TLSLoadBalancingPolicy) obj;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
