/*
 * Marshals ReplicaNotRegistered through CORBA streams and Any values. write emits the repository
 * id followed by orb_name. read mirrors it by discarding the leading id string and loading
 * orb_name into a new exception. insert and extract wrap the same pair around an Any, tagging or
 * checking it with the TypeCode from type().
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL exception "ReplicaNotRegistered".
 */
public class ReplicaNotRegisteredHelper
{
	/**
	 * Cached after the first type() call.
	 */
	private static TypeCode _type;

	public static ORB _orb ()
	{
		return ORB.init();
	} // _orb

	public static ReplicaNotRegistered extract (org.omg.CORBA.Any any)
	{
		// A TypeCode mismatch raises BAD_TYPECODE instead of decoding.
		if (any.type().equal(type()) == false)
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	public static String id ()
	{
		return "IDL:iona.com/IT_POAIMRAdmin/POA/ReplicaNotRegistered:1.0";
	} // id

	public static void insert (org.omg.CORBA.Any any, ReplicaNotRegistered value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write (_stream, value);
	} // insert

	public static ReplicaNotRegistered read (org.omg.CORBA.portable.InputStream _stream)
	{
		// The id is read and dropped without comparison, so any leading string is accepted.
		_stream.read_string();
		ReplicaNotRegistered value = new ReplicaNotRegistered();
		value.orb_name = _stream.read_string();
		return value;
	} // read

	public static TypeCode type ()
	{
		if (_type == null)
		{
			StructMember[] _s = new StructMember[1];
			TypeCode _tc_orb_name_0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string );
			_s[0] = new StructMember( "orb_name" , _tc_orb_name_0, null );
			_type = _orb().create_exception_tc(id(),"ReplicaNotRegistered",_s);
		} // if
		return _type;
	} // type

	public static void write (org.omg.CORBA.portable.OutputStream _stream, ReplicaNotRegistered value)
	{
		_stream.write_string(id());
		_stream.write_string(value.orb_name);
	} // write

} // class ReplicaNotRegisteredHelper
