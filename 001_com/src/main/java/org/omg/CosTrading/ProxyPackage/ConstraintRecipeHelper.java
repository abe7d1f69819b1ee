/*
 * Maps the ConstraintRecipe alias to a Java String. It marshals the value exactly as an Istring
 * and describes it with an alias TypeCode wrapped around Istring's. insert and extract put an Any
 * around write and read, while type() builds its TypeCode once from id() and caches it in _type.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTrading.IstringHelper;

/**
 * Helper for the ConstraintRecipe alias, a string type.
 */
public class ConstraintRecipeHelper {

	public static ORB _orb() 
 	{
		return ORB.init();
	}

	public static void insert(Any any, String that) {
		any.type(type());
		OutputStream _out = any.create_output_stream();
		write(_out,that);
	}

	public static String extract(Any any) {
		// equivalent, unlike equal, looks through aliases, so an Any typed directly with the
		// underlying string TypeCode is accepted as well.
		if (!any.type().equivalent(type())) 
		 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		InputStream _in = any.create_input_stream();
		return read(_in);
	}

	private static TypeCode _type;

	public static TypeCode type() {
		if( _type == null ) {
			TypeCode _mbrType = null;

			_mbrType = IstringHelper.type();
			_type = _orb().create_alias_tc(id(),"ConstraintRecipe",_mbrType);
		}
		return _type;
	}

	public static String id() {
		return "IDL:omg.org/CosTrading/Proxy/ConstraintRecipe:1.0";
	}

	public static void write(OutputStream _out, String that) {
			IstringHelper.write(_out,that);
	}

		public static String read(InputStream _in) {
			return IstringHelper.read(_in);
	}
}
