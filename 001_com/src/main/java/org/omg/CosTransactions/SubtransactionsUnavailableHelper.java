/*
 * Moves SubtransactionsUnavailable between CORBA streams and Any values. write puts only the
 * repository id on the stream and read consumes that one string, so the two must stay in step.
 * insert and extract use the same pair after setting or checking the TypeCode. type() builds that
 * TypeCode from an empty member list and caches it.
 */
package org.omg.CosTransactions;

public class SubtransactionsUnavailableHelper {

	// Fields
	private static org.omg.CORBA.TypeCode _type;

	// Methods
	public static org.omg.CORBA.ORB _orb() {

		return org.omg.CORBA.ORB.init();
	}

	public static SubtransactionsUnavailable extract(final org.omg.CORBA.Any any) {

		// A mismatched TypeCode throws BAD_TYPECODE before anything is read from the Any.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		return read(any.create_input_stream());
	}

	public static String id() {

		return "IDL:omg.org/CosTransactions/SubtransactionsUnavailable:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final SubtransactionsUnavailable value) {

		any.type(type());
		final org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static SubtransactionsUnavailable read(final org.omg.CORBA.portable.InputStream _stream) {

		// Skip the repository id written by write()
		_stream.read_string();

		// No members follow the id, so the result is a new exception without a reason.
		final SubtransactionsUnavailable value = new SubtransactionsUnavailable();

		return value;
	}

	public static org.omg.CORBA.TypeCode type() {

		if (_type == null) {
			final org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[0];

			_type = _orb().create_exception_tc(id(), "SubtransactionsUnavailable", _s);
		}

		return _type;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream _stream, final SubtransactionsUnavailable value) {

		_stream.write_string(id());
	}
}
