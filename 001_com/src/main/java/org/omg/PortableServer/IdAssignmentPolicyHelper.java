/*
 * Converts IdAssignmentPolicy references to and from CORBA streams and Any values. write emits an
 * object reference, and read narrows each reference it reads. type() caches an interface TypeCode
 * for the id below, and extract checks the Any's TypeCode with equal before reading.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class IdAssignmentPolicyHelper
{
	private static TypeCode _type;

	public static void insert(Any any, IdAssignmentPolicy that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static IdAssignmentPolicy extract(Any any)
	{
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "IdAssignmentPolicy");
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/IdAssignmentPolicy:1.0";
	}

	public static IdAssignmentPolicy read(InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(OutputStream out, IdAssignmentPolicy that)
	{
		out.write_Object(that);
	}

	/**
	 * Resolution order: null gives null, and a local object that already implements
	 * IdAssignmentPolicy is returned directly. Otherwise, when _is_a confirms the repository id, a
	 * new _IdAssignmentPolicyStub is given the reference's delegate. A reference of any other type
	 * causes BAD_PARAM.
	 */
	public static IdAssignmentPolicy narrow(org.omg.CORBA.Object o)
		throws BAD_PARAM
	{
		if (o == null)
		{
			return null;
		} else
		{
			try
			{
				return (IdAssignmentPolicy)o;
			}
			catch(ClassCastException ex) { }
			if (o._is_a(id()))
			{
				_IdAssignmentPolicyStub stub = new _IdAssignmentPolicyStub();
				stub._set_delegate(((ObjectImpl)o)._get_delegate());
				return stub;
			}
			throw new BAD_PARAM();
		}
	}

}
