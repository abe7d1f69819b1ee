/*
 * Moves SynchronizationUnavailable between CORBA streams and Any values. Each encoded instance is
 * just its repository id: write emits that string and read consumes it. insert and extract wrap
 * this pair with a TypeCode set or check. type() builds the exception TypeCode from zero members
 * and caches it after the first call.
 */
package org.omg.CosTransactions;

public class SynchronizationUnavailableHelper {

	// Fields
	private static org.omg.CORBA.TypeCode _type;

	// Methods
	public static org.omg.CORBA.ORB _orb() {

		return org.omg.CORBA.ORB.init();
	}

	public static SynchronizationUnavailable extract(final org.omg.CORBA.Any any) {

		// A mismatched TypeCode throws BAD_TYPECODE before the Any is read.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(any.create_input_stream());
	}

	public static String id() {

		return "IDL:omg.org/CosTransactions/SynchronizationUnavailable:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final SynchronizationUnavailable value) {

		any.type(type());
		final org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static SynchronizationUnavailable read(final org.omg.CORBA.portable.InputStream _stream) {

		// Skip the repository id written by write()
		_stream.read_string();

		// There are no members to read after the id, so a new exception without a reason is
		// returned.
		final SynchronizationUnavailable value = new SynchronizationUnavailable();

		return value;
	}

	public static org.omg.CORBA.TypeCode type() {

		if (_type == null) {
			final org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[0];

			_type = _orb().create_exception_tc(id(), "SynchronizationUnavailable", _s);
		}

		return _type;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream _stream, final SynchronizationUnavailable value) {

		_stream.write_string(id());
	}
}
