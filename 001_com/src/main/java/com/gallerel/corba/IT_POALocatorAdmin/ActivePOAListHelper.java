/*
 * Marshals the ActivePOAList typedef, a sequence of ActivePOAEntry, as an unsigned length followed
 * by each entry in array order via ActivePOAEntryHelper. type() wraps an unbounded sequence
 * TypeCode in an alias named ActivePOAList and caches it. insert tags an Any with that TypeCode.
 * extract accepts any Any whose TypeCode is equivalent, which ignores the alias layer.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL typedef "ActivePOAList".<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Elements are of type ActivePOAEntry
 */
public class ActivePOAListHelper
{
	private static TypeCode _type;

	public static ORB _orb ()
	{
		return ORB.init();
	} // _orb

	public static ActivePOAEntry[] extract (org.omg.CORBA.Any any)
	{
		if (any.type().equivalent(type()) == false)
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	public static String id ()
	{
		return "IDL:iona.com/IT_POALocatorAdmin/ActivePOAList:1.0";
	} // id

	public static void insert (org.omg.CORBA.Any any, ActivePOAEntry[]value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write (_stream, value);
	} // insert

	public static ActivePOAEntry[] read (org.omg.CORBA.portable.InputStream _stream)
	{
		// The count comes from the stream; for example, 3 yields a three-slot array filled by
		// three entry reads.
		int _l_seq0 = _stream.read_ulong();
		ActivePOAEntry[] value = new ActivePOAEntry[_l_seq0];
		try
		{
			// Its result is unused; a BadKind raised in this block is caught, and the array is
			// returned as filled so far.
			type().content_type();
			for(int _i_seq0 = 0; _i_seq0 < _l_seq0 ; _i_seq0++ )
			{
				value[_i_seq0] = ActivePOAEntryHelper.read(_stream);
			}
		}
		catch( org.omg.CORBA.TypeCodePackage.BadKind _ex0) {}
		return value;
	} // read

	public static TypeCode type ()
	{
		if (_type == null)
		{
			TypeCode _tc_td_seq_1 = ActivePOAEntryHelper.type();
			// A bound of 0 makes the sequence unbounded.
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
			_type = _orb().create_alias_tc("IDL:iona.com/IT_POALocatorAdmin/ActivePOAList:1.0","ActivePOAList",_tc_td_0);
		} // if
		return _type;
	} // type

	public static void write (org.omg.CORBA.portable.OutputStream _stream, ActivePOAEntry[] value)
	{
		_stream.write_ulong(value.length);
		for(int _i_seq0 = 0; _i_seq0 < value.length ; _i_seq0++)
		{
			ActivePOAEntryHelper.write(_stream,value[_i_seq0]);
		}
	} // write

} // class ActivePOAListHelper
