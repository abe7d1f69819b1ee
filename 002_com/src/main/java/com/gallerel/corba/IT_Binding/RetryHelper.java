/*
 * Marshals the Retry exception as the repository id string followed by the except Any, and reads
 * them back in that order. type() lazily builds an exception type code with one Any member and
 * caches it. insert sets that type on the Any before writing, and extract verifies the type before
 * reading.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RetryHelper {
	private static TypeCode _type;

	public static void insert(Any a, Retry that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static Retry extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// A single tk_any member matches the one Any written after the id. Adding a field to
			// Retry needs both this array and read and write to change together.
			StructMember members[] = new StructMember[1];

			// Set except
			TypeCode memberexcept = _orb().get_primitive_tc(TCKind.tk_any);
			members[0] = new StructMember("except",memberexcept,null);

			_type = _orb().create_exception_tc(id(), "Retry", members);
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/Retry:1.0";
	}

	public static Retry read(InputStream in) {
		// Consumes the id string written first and ignores its value.
		in.read_string();
		Retry result = new Retry();
		result.except = in.read_any();
		return result;
	}

	public static void write(OutputStream out, Retry that) {
		out.write_string(RetryHelper.id());
		out.write_any(that.except);
	}

   public static ORB _orb()
   {return ORB.init();}
}
