/*
 * Marshals the LocationForward exception. write puts the repository id string, then the IOR
 * through IORHelper, then the permanent boolean, and read consumes them in that same order. type()
 * describes the same two fields as an exception type code. insert and extract pass an Any through
 * write and read, and extract checks the type code first.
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

/**
 * <code>LocationForwardHelper</code>. This class is used to help insert/extract
 * values from Anys. LocationForward is an IDL exception.
 *
 * @see org.omg.CORBA.Any
 */
public class LocationForwardHelper {
	private static TypeCode _type;

	public static void insert(Any a, LocationForward that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static LocationForward extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// The members go in the order ior, then permanent, which is the order write and read
			// use on the stream. Reordering one without the other breaks the match between the
			// type code and the encoded data.
			StructMember members[] = new StructMember[2];

			// Set IOR
			TypeCode memberIOR = com.gallerel.corba.IT_IOR.IORHelper.type();
			members[0] = new StructMember("ior",memberIOR,null);

			// Set permanent
			TypeCode memberBoolean = _orb().get_primitive_tc(TCKind.tk_boolean);
			members[1] = new StructMember("permanent",memberBoolean,null);

			_type = _orb().create_exception_tc(id(), "LocationForward", members);
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/LocationForward:1.0";
	}

	public static LocationForward read(InputStream in) {
		// Skips the id string that write emits and does not compare it with id(). The no-argument
		// constructor then sets the message from id() again.
		in.read_string();
		LocationForward result = new LocationForward();
		result.ior = com.gallerel.corba.IT_IOR.IORHelper.read(in);
		result.permanent = in.read_boolean();
		return result;
	}

	public static void write(OutputStream out, LocationForward that) {
		out.write_string(LocationForwardHelper.id());
		com.gallerel.corba.IT_IOR.IORHelper.write(out,that.ior);
		out.write_boolean(that.permanent);
	}
   public static ORB _orb()
   {return ORB.init();}
}
