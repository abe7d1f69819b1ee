/*
 * Converts TransIdentity structs to and from CORBA streams and Any values, and supplies their
 * struct TypeCode; insert and extract wrap write and read around an Any's stream, so all four
 * depend on one field order.
 */
package org.omg.CosTransactions;

public class TransIdentityHelper {
	public TransIdentityHelper() {
		super();
	}

	/**
	 * Struct TypeCode, null until type() first runs and then reused by every later call.
	 */
	private static org.omg.CORBA.TypeCode _type;

	/**
	 * ORB.init() with no arguments returns the singleton ORB, which is used here only to build
	 * TypeCodes.
	 */
	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	/**
	 * Only an Any whose TypeCode is equal to type() is accepted; any other Any gets BAD_TYPECODE
	 * before a byte is read.
	 */
	public static TransIdentity extract(org.omg.CORBA.Any a) {
		if (!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}

		return read(a.create_input_stream());
	}

	public static String id() {
		return "IDL:omg.org/CosTransactions/TransIdentity:1.0";
	}

	public static void insert(org.omg.CORBA.Any a, TransIdentity value) {
		a.type(type());

		org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();

		write(_stream, value);
	}

	/**
	 * Fields are read as coord, term, otid; write and the member array in type() use the same
	 * order, so changing one alone would misalign the stream.
	 */
	public static TransIdentity read(org.omg.CORBA.portable.InputStream _stream) {
		TransIdentity value = new TransIdentity();

		value.coord = CoordinatorHelper.read(_stream);
		value.term = TerminatorHelper.read(_stream);
		value.otid = otid_tHelper.read(_stream);

		return value;
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[3];

			org.omg.CORBA.TypeCode _tc_coord_0 = org.omg.CosTransactions.CoordinatorHelper
					.type();
			_s[0] = new org.omg.CORBA.StructMember("coord", _tc_coord_0, null);

			org.omg.CORBA.TypeCode _tc_term_0 = org.omg.CosTransactions.TerminatorHelper
					.type();
			_s[1] = new org.omg.CORBA.StructMember("term", _tc_term_0, null);

			org.omg.CORBA.TypeCode _tc_otid_0 = org.omg.CosTransactions.otid_tHelper
					.type();
			_s[2] = new org.omg.CORBA.StructMember("otid", _tc_otid_0, null);

			_type = _orb().create_struct_tc(id(), "TransIdentity", _s);
		}

		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream,
			TransIdentity value) {
		CoordinatorHelper.write(_stream, value.coord);
		TerminatorHelper.write(_stream, value.term);
		otid_tHelper.write(_stream, value.otid);
	}
}
