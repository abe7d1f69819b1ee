/*
 * Supplies the ObjectKeySet interface's type code, repository id, Any conversions and a local
 * narrow. extract rejects an Any with a different type code by throwing BAD_TYPECODE. read and
 * write throw MARSHAL, so an ObjectKeySet never travels through an Any or a stream.
 */
package com.gallerel.corba.IT_Binding;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObjectKeySetHelper {
	private static TypeCode _type;

	public static void insert(Any a, ObjectKeySet that) {
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	public static ObjectKeySet extract(Any a) {
		if (!a.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		InputStream in = a.create_input_stream();
		return read(in);
	}

	public static TypeCode type() {
		if (_type == null)
		{
			// Lazily built interface type code, stored in _type on the first call and reused
			// afterwards.
			_type = _orb().create_interface_tc(id(), "ObjectKeySet");
		} 
		return _type;
	}

	public static String id() {
		return "IDL:iona.com/IT_Binding/ObjectKeySet:1.0";
	}

	public static ObjectKeySet read(InputStream in) {
			throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(OutputStream out, ObjectKeySet that) {
			throw new org.omg.CORBA.MARSHAL();
	}

	/**
	 * Returns null for null and casts an object that already implements ObjectKeySet. Any other
	 * object, including a remote reference, gets BAD_PARAM.
	 */
	public static ObjectKeySet narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM {
		if (obj == null) {return null;}
		if (obj instanceof ObjectKeySet){return (ObjectKeySet)obj;}
		throw new org.omg.CORBA.BAD_PARAM();
	}

   public static ORB _orb()
   {return ORB.init();}
}
