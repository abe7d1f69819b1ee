/*
 * Static helpers for the RecoveryCoordinatorLocator type: putting it into and taking it out of an
 * Any, building its interface TypeCode, and narrowing generic object references.
 */
package com.gallerel.corba.IT_CosTransactions;

public class RecoveryCoordinatorLocatorHelper
{
	//  methods 

	public static void insert(org.omg.CORBA.Any any, RecoveryCoordinatorLocator val) {
		any.type(type());
		write(any.create_output_stream(), val);
	}

	public static RecoveryCoordinatorLocator extract(org.omg.CORBA.Any any) {
		// Compares whole TypeCodes, so an Any holding any other type is refused with BAD_TYPECODE
		// before its stream is read.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;
	/**
	 * Built on the first call from the no-argument ORB.init singleton and cached in _type, so
	 * later calls return the same instance.
	 */
	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) 
			_type = _orb().create_interface_tc(id(), "RecoveryCoordinatorLocator");
		return _type;
	}


	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return _id;
	}

		public static RecoveryCoordinatorLocator read(org.omg.CORBA.portable.InputStream _stream) {
			throw new org.omg.CORBA.MARSHAL();
		}

		public static void write(org.omg.CORBA.portable.OutputStream _stream, RecoveryCoordinatorLocator _obj) {
			throw new org.omg.CORBA.MARSHAL();
		}

	public static RecoveryCoordinatorLocator narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Only null or an object already implementing the interface is accepted; there is no _is_a
		// check or stub here, so any other reference gets BAD_PARAM.
		if (obj == null)
			return null;
		if (obj instanceof RecoveryCoordinatorLocator)
			return (RecoveryCoordinatorLocator)obj;
		throw new org.omg.CORBA.BAD_PARAM();
	}

	private static final String _id = "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorLocator:1.0";

} // end class RecoveryCoordinatorLocatorHelper
