/*
 * Marshals the ForwardRequest exception, whose single field forward_reference is an object
 * reference. Its TypeCode is an exception TypeCode with one objref member, cached after first use.
 * The encoding is the repository id string followed by the reference; read discards the id and
 * then reads the reference, so the two methods must keep the same order. extract refuses an Any
 * whose TypeCode is not equal to this one.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ForwardRequestHelper
{
	private static TypeCode _type;

	public static void insert(Any any, ForwardRequest that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static ForwardRequest extract(Any any)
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
			StructMember _members0[] = {
				new StructMember("forward_reference", _orb().get_primitive_tc(TCKind.tk_objref), null)
			};
			_type = _orb().create_exception_tc(id(), "ForwardRequest", _members0);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/ForwardRequest:1.0";
	}

	public static ForwardRequest read(InputStream in)
	{
		// skip the repository id
		in.read_string();
		ForwardRequest _ex = new ForwardRequest();
		// The reference is read as a generic CORBA Object, and no narrowing is applied.
		_ex.forward_reference = in.read_Object();
		return _ex;
	}

	public static void write(OutputStream out, ForwardRequest that)
	{
		out.write_string(id());
		out.write_Object(that.forward_reference);
	}

}
