/*
 * Marshals the IllegalRecipe exception. write emits the repository id string and then the recipe
 * string, and read consumes the same two items in that order, keeping only the recipe. type()
 * builds an exception TypeCode with one member, recipe, typed by ConstraintRecipeHelper, on first
 * use. insert and extract pair that TypeCode with the stream methods on an Any.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IllegalRecipeHelper {

	public static ORB _orb() 
 	{
		return ORB.init();
	}

	public static void insert(Any any, IllegalRecipe that) {
		any.type(type());
		OutputStream _out = any.create_output_stream();
		write(_out,that);
	}

	public static IllegalRecipe extract(Any any) {
		// Uses strict equal, so an Any whose TypeCode differs in any part, aliasing included, is
		// rejected with BAD_TYPECODE.
		if (!any.type().equal(type())) 
		 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		InputStream _in = any.create_input_stream();
		return read(_in);
	}

	private static TypeCode _type;

	public static TypeCode type() {
		if( _type == null ) {
			StructMember[] _s = new StructMember[1];
			TypeCode _mbrType = null;

			_mbrType = ConstraintRecipeHelper.type();
			_s[0] = new StructMember("recipe",
				_mbrType,
			 	null);
			_type = _orb().create_exception_tc(id(),"IllegalRecipe",_s);
		}
		return _type;
	}

	public static String id() {
		return "IDL:omg.org/CosTrading/Proxy/IllegalRecipe:1.0";
	}

	public static void write(OutputStream _out, IllegalRecipe that) {

		_out.write_string(id());

			ConstraintRecipeHelper.write(_out,that.recipe);
	}

		public static IllegalRecipe read(InputStream _in) {

		// The leading id string is read only to move the stream past it; it is never compared with
		// id().
		@SuppressWarnings("unused") String _id = _in.read_string();
		IllegalRecipe that = new IllegalRecipe();
 			that.recipe = ConstraintRecipeHelper.read(_in);
		return that;
	}
}
