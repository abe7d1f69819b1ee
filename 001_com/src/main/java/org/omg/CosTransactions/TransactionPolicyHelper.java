/*
 * Supplies the interface TypeCode, repository id and narrowing for TransactionPolicy, but read and
 * write always throw MARSHAL, so values of this type cannot pass through a stream here.
 */
package org.omg.CosTransactions;

public class TransactionPolicyHelper {
	public TransactionPolicyHelper() {
		super();
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static TransactionPolicy extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}

		return read(a.create_input_stream());
	}

	public static String id() {
		return "IDL:omg.org/CosTransactions/TransactionPolicy:1.0";
	}

	/**
	 * The Any's type is set before write throws MARSHAL, so a failed insert still leaves the Any
	 * carrying this TypeCode.
	 */
	public static void insert(org.omg.CORBA.Any a, TransactionPolicy value) {
		a.type(type());

		org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();

		write(_stream, value);
	}

	/**
	 * There is no _is_a check or stub: only null or an object already implementing
	 * TransactionPolicy passes, and anything else gets BAD_PARAM.
	 */
	public static TransactionPolicy narrow(org.omg.CORBA.Object _obj)
			throws org.omg.CORBA.BAD_PARAM {
		if (_obj == null) {
			return null;
		} else if (_obj instanceof TransactionPolicy) {
			return (TransactionPolicy) _obj;
		} else {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	public static TransactionPolicy read(
			org.omg.CORBA.portable.InputStream _stream) {
		throw new org.omg.CORBA.MARSHAL();
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "TransactionPolicy");
		}

		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream,
			TransactionPolicy value) {
		throw new org.omg.CORBA.MARSHAL();
	}
}
