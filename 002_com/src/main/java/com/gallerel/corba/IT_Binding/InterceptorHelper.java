/*
 * Gives the Interceptor interface a type code, a repository id, Any insert and extract, and a
 * local narrow. extract first compares the Any's type code and throws BAD_TYPECODE on a mismatch.
 * read and write always throw MARSHAL, so neither Any path produces a value.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InterceptorHelper {
	private static TypeCode _type;

	public static void insert(Any a, Interceptor that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static Interceptor extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// Created on the first call and cached in _type, so every later call returns the same
			// interface type code.
			_type = _orb().create_interface_tc(id(), "Interceptor");
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/Interceptor:1.0";
	}

	public static Interceptor read(InputStream in) {
			throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(OutputStream out, Interceptor that) {
			throw new org.omg.CORBA.MARSHAL();
	}

	/**
	 * Does no remote lookup: null gives null, an object that already implements Interceptor is
	 * cast and returned, and any other object raises BAD_PARAM.
	 */
	public static Interceptor narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM 
    {
		if (obj == null) {return null;}
		if (obj instanceof Interceptor){return (Interceptor)obj;}
		throw new org.omg.CORBA.BAD_PARAM();
	}

   public static ORB _orb()
   {
   		return ORB.init();
   }
}
