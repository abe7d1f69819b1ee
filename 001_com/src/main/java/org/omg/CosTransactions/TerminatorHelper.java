/*
 * Moves Terminator references between CORBA streams and Any values. write emits an object
 * reference. read pulls one back and narrows it. narrow returns null for null. If the object
 * already implements Terminator, it is returned unchanged. If the remote type check accepts the
 * Terminator id, narrow wraps the object's delegate in a new _TerminatorStub. Any other object
 * throws BAD_PARAM.
 */
package org.omg.CosTransactions;

public class TerminatorHelper {

	// Fields
	private static org.omg.CORBA.TypeCode _type;

	// Methods
	public static org.omg.CORBA.ORB _orb() {

		return org.omg.CORBA.ORB.init();
	}

	public static Terminator extract(final org.omg.CORBA.Any any) {

		// A mismatched TypeCode throws BAD_TYPECODE before reading.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(any.create_input_stream());
	}

	public static String id() {

		return "IDL:omg.org/CosTransactions/Terminator:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final Terminator value) {

		any.type(type());
		final org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static Terminator narrow(final org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {

		if (_obj == null)
			return null;
		else if (_obj instanceof Terminator)
			return (Terminator) _obj;
		else if (_obj._is_a(id())) {
			final _TerminatorStub _ref = new _TerminatorStub();
			// The stub shares the delegate of _obj, so calls reach the same target.
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
			return _ref;
		} else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	public static Terminator read(org.omg.CORBA.portable.InputStream _stream) {

		return narrow(_stream.read_Object());
	}

	public static org.omg.CORBA.TypeCode type() {

		// Built once; later calls return the same cached TypeCode.
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "Terminator");

		return _type;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream _stream, final Terminator value) {

		_stream.write_Object(value);
	}
}
