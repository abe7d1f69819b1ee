/*
 * Converts POAManager references to and from the wire and an Any; read decodes an object reference
 * and narrows it to POAManager.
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

public class POAManagerHelper
{

	public POAManagerHelper()
	{
	}

	public static void insert(Any any, POAManager s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static POAManager extract(Any any)
	{
		// equal is the strict TypeCode comparison; a mismatch raises BAD_TYPECODE before anything
		// is read.
		if(!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if(_type == null)
			_type = _orb().create_interface_tc(id(), "POAManager");
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/POAManager:1.0";
	}

	public static POAManager read(InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static void write(OutputStream out, POAManager s)
	{
		out.write_Object(s);
	}

	public static POAManager narrow(org.omg.CORBA.Object obj)
		throws BAD_PARAM
	{
		// Null passes through as null, a local POAManager is cast directly, and a reference whose
		// _is_a check fails raises BAD_PARAM.
		if(obj == null)
			return null;
		if(obj instanceof POAManager)
			return (POAManager)obj;
		if(!obj._is_a(id()))
		{
			throw new BAD_PARAM();
		} else
		{
			// Wraps the remote reference's delegate in a stub, so calls on the result go to the
			// same object.
			_POAManagerStub stub = new _POAManagerStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			return stub;
		}
	}

	private static TypeCode _type;
}
