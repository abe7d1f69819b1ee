/*
 * Provides ServerLocateRequestData with a type code, a repository id, Any conversions and a local
 * narrow. extract compares type codes and throws BAD_TYPECODE when they differ. read and write
 * always throw MARSHAL, so values of this interface never pass through a stream or an Any.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerLocateRequestDataHelper {
	private static TypeCode _type;

	public static void insert(Any a, ServerLocateRequestData that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static ServerLocateRequestData extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// Built once as an interface type code and held in _type, so every later call returns
			// that same instance.
			_type = _orb().create_interface_tc(id(), "ServerLocateRequestData");
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/ServerLocateRequestData:1.0";
	}

	public static ServerLocateRequestData read(InputStream in) {
			throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(OutputStream out, ServerLocateRequestData that) {
			throw new org.omg.CORBA.MARSHAL();
	}

	/**
	 * Performs no remote check: null yields null, an object that already implements
	 * ServerLocateRequestData is cast and returned, and every other object gets BAD_PARAM.
	 */
	public static ServerLocateRequestData narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM {
		if (obj == null) {return null;}
		if (obj instanceof ServerLocateRequestData){return (ServerLocateRequestData)obj;}
		throw new org.omg.CORBA.BAD_PARAM();
	}

   public static ORB _orb()
   {
   		return ORB.init();
   }
}
