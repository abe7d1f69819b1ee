/*
 * Converts between Java Extension arrays and their CORBA sequence encoding, and between such
 * arrays and Any values. write emits an unsigned-long count followed by each element via
 * ExtensionHelper, and read consumes them in that same order. insert and extract apply this pair
 * to an Any tagged with the alias TypeCode that type() creates once and caches.
 */
package com.gallerel.corba.IT_Certificate.ExtensionListPackage;

import com.gallerel.corba.IT_Certificate.Extension;

public class ListOfExtensionsHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, Extension[] that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static Extension[] extract(org.omg.CORBA.Any any)
	{
		// equivalent ignores alias wrapping, so an Any typed with the plain sequence TypeCode
		// passes as well.
		if (!any.type().equivalent(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null ) {
		org.omg.CORBA.TypeCode _typeInner;
			_typeInner = com.gallerel.corba.IT_Certificate.ExtensionHelper.type();
			_typeInner = _orb().create_sequence_tc(0,_typeInner);
			_type = _orb().create_alias_tc("IDL:iona.com/IT_Certificate/ExtensionList/ListOfExtensions:1.0", "ListOfExtensions", _typeInner);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static Extension[] read(org.omg.CORBA.portable.InputStream is) {
		Extension[] result;
		int length0 = is.read_ulong();
		// A count of zero gives an empty array, and the loop then reads nothing further from the
		// stream.
		result = new Extension[length0];
		try {
			type().content_type();
			for (int i=0 ; i<result.length ;++i) {
				result[i] = com.gallerel.corba.IT_Certificate.ExtensionHelper.read(is);
			}
		} catch(org.omg.CORBA.TypeCodePackage.BadKind bk) {
		    ;
		}
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream os, Extension[] value) {
		os.write_ulong(value.length);
		for (int i=0 ; i<value.length ;++i) {
			com.gallerel.corba.IT_Certificate.ExtensionHelper.write(os,value[i]);
		}
	}
	public static String id() { return "IDL:iona.com/IT_Certificate/ExtensionList/ListOfExtensions:1.0"; }
}
