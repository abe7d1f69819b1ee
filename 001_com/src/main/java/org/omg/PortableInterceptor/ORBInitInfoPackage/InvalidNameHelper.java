/*
 * Marshals the InvalidName exception, which carries no fields, to and from CORBA streams and Any
 * values. Its TypeCode is an exception TypeCode with an empty member list, built on first use and
 * cached in _type. The encoding is only the repository id string: write emits it, and read
 * consumes and discards it before returning a new instance.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidNameHelper
{
	private static TypeCode _type;

	public static void insert(Any any, InvalidName that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static InvalidName extract(Any any)
	{
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			StructMember members[] = new StructMember[0];
			_type = _orb().create_exception_tc(id(), "InvalidName", members);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableInterceptor/ORBInitInfo/InvalidName:1.0";
	}

	public static InvalidName read(InputStream in)
	{
		InvalidName that = new InvalidName();
		// Consumes the id written by write so the stream is left after this value; the string
		// itself is not compared with id().
		in.read_string();
		return that;
	}

	public static void write(OutputStream out, InvalidName that)
	{
		out.write_string(id());
	}

}
