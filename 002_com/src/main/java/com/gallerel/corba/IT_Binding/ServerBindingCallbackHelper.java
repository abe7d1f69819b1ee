/*
 * Gives the ServerBindingCallback interface a type code, a repository id, Any insert and extract,
 * and a narrow that only casts. extract throws BAD_TYPECODE when the Any's type code differs. read
 * and write throw MARSHAL, so after the type check the Any paths always end in that exception.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerBindingCallbackHelper {
	private static TypeCode _type;

	public static void insert(Any a, ServerBindingCallback that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static ServerBindingCallback extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// Created with the ORB from ORB.init() on the first call and cached in _type, so
			// repeated calls return the same object.
			_type = _orb().create_interface_tc(id(), "ServerBindingCallback");
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/ServerBindingCallback:1.0";
	}

	public static ServerBindingCallback read(InputStream in) {
			throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(OutputStream out, ServerBindingCallback that) {
			throw new org.omg.CORBA.MARSHAL();
	}

	/**
	 * Only a local cast: null comes back as null, an instance of ServerBindingCallback is returned
	 * as is, and anything else throws BAD_PARAM.
	 */
	public static ServerBindingCallback narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM 
    {
		if (obj == null) {return null;}
		if (obj instanceof ServerBindingCallback){return (ServerBindingCallback)obj;}
		throw new org.omg.CORBA.BAD_PARAM();
	}

   public static ORB _orb()
   {
   		return ORB.init();
   }
}
