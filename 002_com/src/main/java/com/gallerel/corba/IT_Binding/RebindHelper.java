/*
 * Marshals the Rebind exception as the repository id string followed by the except Any. read skips
 * the string and reads the Any, in the order write produced them. type() builds, once, an
 * exception type code with a single Any member. insert and extract move a Rebind through an Any
 * using these methods.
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

public class RebindHelper {
	private static TypeCode _type;

	public static void insert(Any a, Rebind that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static Rebind extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// The one member, of primitive kind tk_any, stands for the single Any that write
			// places after the id.
			StructMember members[] = new StructMember[1];

			// Set except
			TypeCode memberexcept = _orb().get_primitive_tc(TCKind.tk_any);
			members[0] = new StructMember("except",memberexcept,null);

			_type = _orb().create_exception_tc(id(), "Rebind", members);
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/Rebind:1.0";
	}

	public static Rebind read(InputStream in) {
		// Discards the id string without checking it against id().
		in.read_string();
		Rebind result = new Rebind();
		result.except = in.read_any();
		return result;
	}

	public static void write(OutputStream out, Rebind that) {
		out.write_string(RebindHelper.id());
		out.write_any(that.except);
	}

   public static ORB _orb()
   {return ORB.init();}
}
