/*
 * Marshals the DuplicateName exception to and from CORBA streams and Any values, and builds its
 * exception TypeCode with one string member called name. insert sets the Any's TypeCode and then
 * writes through the Any's output stream. extract checks the TypeCode with equal before reading.
 * On the wire the value is the repository id string followed by the name string, so read must
 * consume the id first to stay in step with write.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DuplicateNameHelper
{
	/**
	 * Built on the first call to type() and reused on every later call.
	 */
	private static TypeCode _type;

	public static void insert(Any any, DuplicateName that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static DuplicateName extract(Any any)
	{
		// An Any whose TypeCode is not exactly equal, for example one holding another exception,
		// is rejected before any bytes are read.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			StructMember members[] = {
				new StructMember("name", _orb().get_primitive_tc(TCKind.tk_string), null)
			};
			_type = _orb().create_exception_tc(id(), "DuplicateName", members);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableInterceptor/ORBInitInfo/DuplicateName:1.0";
	}

	public static DuplicateName read(InputStream in)
	{
		// skip the repository id
		in.read_string();
		DuplicateName that = new DuplicateName();
		that.name = in.read_string();
		return that;
	}

	public static void write(OutputStream out, DuplicateName that)
	{
		out.write_string(id());
		out.write_string(that.name);
	}

}
