/*
 * Marshals TransactionFactory object references and narrows generic CORBA references to that
 * interface; read decodes a reference and passes it through narrow, while write puts the reference
 * on the stream unchanged.
 */
package org.omg.CosTransactions;

public class TransactionFactoryHelper {
	public TransactionFactoryHelper() {
		super();
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static TransactionFactory extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}

		return read(a.create_input_stream());
	}

	public static String id() {
		return "IDL:omg.org/CosTransactions/TransactionFactory:1.0";
	}

	public static void insert(org.omg.CORBA.Any a, TransactionFactory value) {
		a.type(type());

		org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();

		write(_stream, value);
	}

	/**
	 * Null returns null and an existing TransactionFactory is simply cast; otherwise, if
	 * _is_a(id()) holds, a new stub takes the original's delegate so its calls go through the same
	 * ORB binding, and any other reference gets BAD_PARAM.
	 */
	public static TransactionFactory narrow(org.omg.CORBA.Object _obj)
			throws org.omg.CORBA.BAD_PARAM {
		if (_obj == null) {
			return null;
		} else if (_obj instanceof TransactionFactory) {
			return (TransactionFactory) _obj;
		} else if (_obj._is_a(id())) {
			_TransactionFactoryStub _ref = new _TransactionFactoryStub();

			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)
					._get_delegate());

			return _ref;
		} else {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	public static TransactionFactory read(
			org.omg.CORBA.portable.InputStream _stream) {
		return narrow(_stream.read_Object());
	}

	/**
	 * The interface TypeCode is created on the first call and cached in _type.
	 */
	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "TransactionFactory");
		}

		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream,
			TransactionFactory value) {
		_stream.write_Object(value);
	}
}
