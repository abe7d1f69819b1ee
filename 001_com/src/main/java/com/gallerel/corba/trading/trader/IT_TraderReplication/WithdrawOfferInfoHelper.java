/*
 * Marshals the WithdrawOfferInfo struct, whose only field is the string id. read and write move
 * that one string, and insert and extract carry the same encoding inside an Any tagged with a
 * struct TypeCode built on first use and cached.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class WithdrawOfferInfoHelper
{
	private static TypeCode _type;
	
	public static ORB _orb()
	{
		return ORB.init();
	}
	
	public static WithdrawOfferInfo extract(Any any)
	{
		// The Any's TypeCode must be equal to this struct's; otherwise BAD_TYPECODE is thrown
		// without reading anything.
		if(! any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/WithdrawOfferInfo:1.0";
	}
	
	public static void insert(Any any, WithdrawOfferInfo value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	/**
	 * Each call returns a new struct, so no two callers share the decoded object.
	 */
	public static WithdrawOfferInfo read(InputStream _stream)
	{
		WithdrawOfferInfo value = new WithdrawOfferInfo();
		value.id =_stream.read_string();
		return value;
	}
	
	public static TypeCode type()
	{
		if (_type == null)
		{
			// The single member, id, must stay in step with the one string that read and write
			// move.
			StructMember[] _s = new StructMember[1];
			TypeCode _tc_id_0 = _orb().get_primitive_tc(TCKind.tk_string);
			_s[0] = new StructMember("id", _tc_id_0, null);
			
			_type = _orb().create_struct_tc(id(), "WithdrawOfferInfo", _s);
		}
		return _type;
	}
	
	public static void write(OutputStream _stream, WithdrawOfferInfo value)
	{
		_stream.write_string(value.id);
	}
}
