/*
 * Maps the TransactionPolicyValue alias of unsigned short onto a Java short, writing and reading
 * it as a CORBA ushort and wrapping it in Any values.
 */
package org.omg.CosTransactions;

public class TransactionPolicyValueHelper {
	public TransactionPolicyValueHelper() {
		super();
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static short extract(org.omg.CORBA.Any a) {
		// equivalent() looks through aliases, so an Any typed as plain ushort is accepted as well
		// as one typed with this alias.
		if (!a.type().equivalent(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}

		return read(a.create_input_stream());
	}

	public static String id() {
		return "IDL:omg.org/CosTransactions/TransactionPolicyValue:1.0";
	}

	public static void insert(org.omg.CORBA.Any a, short value) {
		a.type(type());

		org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();

		write(_stream, value);
	}

	/**
	 * The unsigned 16-bit value lands in a signed short, so values above 32767 come back negative,
	 * for example 65535 becomes -1; write sends the same 16 bits back.
	 */
	public static short read(org.omg.CORBA.portable.InputStream _stream) {
		short value;

		value = _stream.read_ushort();

		return value;
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(
					org.omg.CORBA.TCKind.tk_ushort);

			_type = _orb().create_alias_tc(
					"IDL:omg.org/CosTransactions/TransactionPolicyValue:1.0",
					"TransactionPolicyValue", _tc_td_0);
		}

		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream,
			short value) {
		_stream.write_ushort(value);
	}
}
