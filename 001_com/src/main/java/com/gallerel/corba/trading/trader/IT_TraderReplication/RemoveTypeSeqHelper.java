/*
 * Marshals arrays of RemoveTypeInfo as a CORBA sequence: a ulong count, then each element written
 * by RemoveTypeInfoHelper. The sequence TypeCode is wrapped in an alias that carries id(), and is
 * built once and cached. insert and extract move values through an Any using that TypeCode, and
 * read and write are the stream forms that the holder also calls.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RemoveTypeSeqHelper
{
	/**
	 * Stays null until the first type() call builds it, and every later call reuses it.
	 */
	private static TypeCode typeCode = null;

	public RemoveTypeSeqHelper() { }

	public static ORB _orb() {
		return ORB.init();
	}

	public static RemoveTypeInfo[] extract(Any any)
	{
		// equivalent looks through aliases, so an Any typed as the bare sequence also passes this
		// check.
		if(!any.type().equivalent(type())) {
			throw new BAD_TYPECODE(
				"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/RemoveTypeSeq:1.0";
	}

	public static void insert(Any any, RemoveTypeInfo[] value)
	{
		any.type(type());
		OutputStream stream = any.create_output_stream();
		write(stream,value);
	}

	public static RemoveTypeInfo[] read(InputStream stream)
	{
		// Count 0 gives an empty array, and a count above Integer.MAX_VALUE arrives negative, so
		// the array allocation throws NegativeArraySizeException.
		int length = stream.read_ulong();
		RemoveTypeInfo[] value = new RemoveTypeInfo[length];
		try {
			type().content_type();
			for(int i=0;i<length;i++) {
				value[i] = RemoveTypeInfoHelper.read(stream);
			}
		} catch(BadKind ex) {/* can't happen */}
		return value;
	}

	public static TypeCode type()
	{
		if(typeCode != null)
			return typeCode;
		TypeCode content_type = RemoveTypeInfoHelper.type();
		// A bound of 0 makes the sequence unbounded.
		TypeCode seq_type = _orb().create_sequence_tc(0,content_type);
		typeCode = _orb().create_alias_tc(id(), "RemoveTypeSeq",seq_type);
		return typeCode;
	}

	public static void write(OutputStream stream, RemoveTypeInfo[] value)
	{
		// A two-element array writes the ulong 2 and then both names in order.
		stream.write_ulong(value.length);
		for(int i=0;i<value.length;i++) {
			RemoveTypeInfoHelper.write(stream,value[i]);
		}
	}
}
