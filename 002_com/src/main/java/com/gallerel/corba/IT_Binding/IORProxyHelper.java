/*
 * Maps the IORProxy native type to a CORBA type code and to Any operations. read and write always
 * throw MARSHAL, so insert ends in that exception after the Any's type is set, and extract ends in
 * it once the type check passes.
 */
package com.gallerel.corba.IT_Binding;

import com.gallerel.corba.art.binding.IORProxy;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IORProxyHelper {
	private static TypeCode _type;

	public static void insert(Any a, IORProxy that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static IORProxy extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// Built on the first call as a native type code from the ORB that ORB.init() returns,
			// then kept in _type so later calls return the same object.
			_type = _orb().create_native_tc(id(), "IORProxy");
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/IORProxy:1.0";
	}

	// IORProxy is a native type and cannot be marshaled.
	public static IORProxy read(InputStream in) {
			throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(OutputStream out, IORProxy that) {
			throw new org.omg.CORBA.MARSHAL();
	}

   public static ORB _orb()
   {return ORB.init();}
}
