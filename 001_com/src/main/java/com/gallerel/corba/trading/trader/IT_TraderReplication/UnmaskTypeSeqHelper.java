/*
 * Marshals a sequence of UnmaskTypeInfo as an unsigned 32-bit count followed by each element in
 * the struct's own encoding. Its TypeCode is an alias named UnmaskTypeSeq over an unbounded
 * sequence of the struct TypeCode, built once and cached.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UnmaskTypeSeqHelper
{
	private static TypeCode _type;
	
	public static ORB _orb()
	{
		return ORB.init();
	}
	
	public static UnmaskTypeInfo[] extract(Any any)
	{
		// Accepts an Any whose TypeCode is equivalent to the alias, which is a looser test than
		// the equal check that UnmaskTypeInfoHelper uses.
		if(! any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/UnmaskTypeSeq:1.0";
	}
	
	public static void insert(Any any, UnmaskTypeInfo[] value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	/**
	 * Example: a stream holding count 2 and then two structs yields an array of length 2, while a
	 * count of 0 yields an empty array.
	 */
	public static UnmaskTypeInfo[] read(InputStream _stream)
	{
		int _l_seq0 = _stream.read_ulong();
		UnmaskTypeInfo[] value = new UnmaskTypeInfo[_l_seq0];
		try
		{
			type().content_type();
			for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
				value[_i_seq0] = UnmaskTypeInfoHelper.read(_stream);
			
		}
		catch (BadKind kind)
		{
		}    	return value;
	}
	
	public static TypeCode type()
	{
		if (_type == null)
		{		
			TypeCode _tc_td_seq_1 = UnmaskTypeInfoHelper.type();
			// A bound of 0 marks the sequence as unbounded.
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
			_type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/UnmaskTypeSeq:1.0", "UnmaskTypeSeq", _tc_td_0);
		}
		return _type;
	}
	
	/**
	 * Writes value.length first, so read knows how many elements follow.
	 */
	public static void write(OutputStream _stream, UnmaskTypeInfo[] value)
	{
		_stream.write_ulong(value.length);
		for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
			UnmaskTypeInfoHelper.write(_stream, value[_i_seq0]);
		
	}
}
