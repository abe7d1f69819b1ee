/*
 * Supplies ServerBinding with a type code, a repository id, Any insert and extract, and a narrow.
 * extract rejects a mismatched type code with BAD_TYPECODE before reading. read and write throw
 * MARSHAL, so a ServerBinding cannot be streamed or stored in an Any.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerBindingHelper {
	private static TypeCode _type;

	public static void insert(Any a, ServerBinding that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static ServerBinding extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// Interface type code built on the first call and reused from _type afterwards.
			_type = _orb().create_interface_tc(id(), "ServerBinding");
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/ServerBinding:1.0";
	}

	public static ServerBinding read(InputStream in) {
			throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(OutputStream out, ServerBinding that) {
			throw new org.omg.CORBA.MARSHAL();
	}

	/**
	 * Casts an object that already implements ServerBinding and returns null for null. Any other
	 * object raises BAD_PARAM.
	 */
	public static ServerBinding narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM {
		if (obj == null) {return null;}
		if (obj instanceof ServerBinding){return (ServerBinding)obj;}
		throw new org.omg.CORBA.BAD_PARAM();
	}

   public static ORB _orb()
   {
   		return ORB.init();
   }
}
