/*
 * Converts between Java AVA arrays and their CORBA sequence encoding, and between such arrays and
 * Any values. write puts an unsigned-long element count and then each element through AVAHelper,
 * and read takes them back in that same order. insert and extract apply the same pair to an Any,
 * which is tagged with the alias TypeCode that type() builds on first use.
 */
package com.gallerel.corba.IT_Certificate.AVAListPackage;

import com.gallerel.corba.IT_Certificate.AVA;

public class ListOfAVAsHelper
{
	/**
	 * Built lazily by type() on the first call that finds it null, then reused by insert, extract
	 * and read.
	 */
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any, AVA[] that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static AVA[] extract(org.omg.CORBA.Any any)
	{
		// equivalent compares TypeCodes with alias layers stripped, so an Any carrying the bare
		// sequence TypeCode is also accepted.
		if (!any.type().equivalent(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null ) {
		org.omg.CORBA.TypeCode _typeInner;
			_typeInner = com.gallerel.corba.IT_Certificate.AVAHelper.type();
			_typeInner = _orb().create_sequence_tc(0,_typeInner);
			_type = _orb().create_alias_tc("IDL:iona.com/IT_Certificate/AVAList/ListOfAVAs:1.0", "ListOfAVAs", _typeInner);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static AVA[] read(org.omg.CORBA.portable.InputStream is) {
		AVA[] result;
		int length0 = is.read_ulong();
		result = new AVA[length0];
		try {
			type().content_type();
			for (int i=0 ; i<result.length ;++i) {
				result[i] = com.gallerel.corba.IT_Certificate.AVAHelper.read(is);
			}
		} catch(org.omg.CORBA.TypeCodePackage.BadKind bk) {
		    ;
		}
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream os, AVA[] value) {
		os.write_ulong(value.length);
		for (int i=0 ; i<value.length ;++i) {
			com.gallerel.corba.IT_Certificate.AVAHelper.write(os,value[i]);
		}
	}
	public static String id() { return "IDL:iona.com/IT_Certificate/AVAList/ListOfAVAs:1.0"; }
}
