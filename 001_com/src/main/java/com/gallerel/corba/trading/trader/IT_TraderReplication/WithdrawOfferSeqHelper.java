/*
 * Marshals a sequence of WithdrawOfferInfo as an unsigned 32-bit count followed by each element's
 * id string. Its TypeCode is an alias named WithdrawOfferSeq over an unbounded sequence of the
 * struct TypeCode, built on first use and cached.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class WithdrawOfferSeqHelper
{
	private static TypeCode _type;
	
	public static ORB _orb()
	{
		return ORB.init();
	}
	
	public static WithdrawOfferInfo[] extract(Any any)
	{
		// Accepts an Any whose TypeCode is equivalent to the alias, which is looser than the equal
		// check that the struct helper applies.
		if(! any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/WithdrawOfferSeq:1.0";
	}
	
	public static void insert(Any any, WithdrawOfferInfo[] value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	/**
	 * Example: count 3 followed by three id strings gives an array of length 3, with each element
	 * decoded by WithdrawOfferInfoHelper.
	 */
	public static WithdrawOfferInfo[] read(InputStream _stream)
	{
		int _l_seq0 = _stream.read_ulong();
		WithdrawOfferInfo[] value = new WithdrawOfferInfo[_l_seq0];
		try
		{
			type().content_type();
			for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
				value[_i_seq0] = WithdrawOfferInfoHelper.read(_stream);
			
		}
		catch (BadKind kind)
		{
		}    	return value;
	}
	
	public static TypeCode type()
	{
		if (_type == null)
		{		
			TypeCode _tc_td_seq_1 = WithdrawOfferInfoHelper.type();
			// A bound of 0 makes the sequence unbounded.
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
			_type = _orb().create_alias_tc("IDL:iona.com/IT_TraderReplication/WithdrawOfferSeq:1.0", "WithdrawOfferSeq", _tc_td_0);
		}
		return _type;
	}
	
	/**
	 * Writes value.length first, so read knows how many elements follow.
	 */
	public static void write(OutputStream _stream, WithdrawOfferInfo[] value)
	{
		_stream.write_ulong(value.length);
		for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
			WithdrawOfferInfoHelper.write(_stream, value[_i_seq0]);
		
	}
}
