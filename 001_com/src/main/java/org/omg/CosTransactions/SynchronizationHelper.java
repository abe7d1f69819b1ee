/*
 * Moves Synchronization references between CORBA streams and Any values. write puts an object
 * reference on the stream. read takes one back and passes it through narrow. For null, narrow
 * returns null. If the object already implements Synchronization, it is returned unchanged.
 * Otherwise narrow builds a _SynchronizationStub over the same delegate once the type check
 * passes. type() creates the interface TypeCode on first use and caches it.
 */
package org.omg.CosTransactions;

public class SynchronizationHelper {

	// Fields
	private static org.omg.CORBA.TypeCode _type;

	// Methods
	public static org.omg.CORBA.ORB _orb() {

		return org.omg.CORBA.ORB.init();
	}

	public static Synchronization extract(final org.omg.CORBA.Any any) {

		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(any.create_input_stream());
	}

	public static String id() {

		return "IDL:omg.org/CosTransactions/Synchronization:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final Synchronization value) {

		any.type(type());
		final org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static Synchronization narrow(final org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {

		if (_obj == null)
			return null;
		else if (_obj instanceof Synchronization)
			return (Synchronization) _obj;
		else if (_obj._is_a(id())) {
			final _SynchronizationStub _ref = new _SynchronizationStub();
			// The stub reuses the existing delegate, so both references share one connection to
			// the target.
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
			return _ref;
		} else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	public static Synchronization read(final org.omg.CORBA.portable.InputStream _stream) {

		return narrow(_stream.read_Object());
	}

	public static org.omg.CORBA.TypeCode type() {

		if (_type == null)
			_type = _orb().create_interface_tc(id(), "Synchronization");

		return _type;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream _stream, final Synchronization value) {

		_stream.write_Object(value);
	}
}
