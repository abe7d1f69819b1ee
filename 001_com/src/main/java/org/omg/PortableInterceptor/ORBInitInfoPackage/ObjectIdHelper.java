/*
 * Marshals the ObjectId type, an alias of the IDL string type that maps to a plain Java String.
 * type() builds and caches the alias TypeCode. read and write are a single string read or write
 * with no repository id prefix. extract uses equivalent rather than equal, so an Any typed as a
 * plain string also passes the check.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObjectIdHelper
{
	private static TypeCode _type;

	public static void insert(Any any, String that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static String extract(Any any)
	{
		if (!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_alias_tc("IDL:omg.org/PortableInterceptor/ORBInitInfo/ObjectId:1.0", "ObjectId", _orb().get_primitive_tc(TCKind.tk_string));
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableInterceptor/ORBInitInfo/ObjectId:1.0";
	}

	public static String read(InputStream in)
	{
		return in.read_string();
	}

	public static void write(OutputStream out, String that)
	{
		out.write_string(that);
	}

}
