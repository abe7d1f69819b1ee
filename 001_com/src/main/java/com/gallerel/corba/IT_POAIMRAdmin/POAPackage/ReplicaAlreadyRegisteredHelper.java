/*
 * Converts ReplicaAlreadyRegistered to and from CORBA streams and Any values. write puts the
 * repository id and then orb_name on the stream. read consumes the id string without checking it
 * and fills a fresh exception with the next string. insert and extract wrap these calls around an
 * Any after setting or checking its TypeCode from type().
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL exception "ReplicaAlreadyRegistered".
 */
public class ReplicaAlreadyRegisteredHelper
{
	/**
	 * Built by type() on its first call and reused on later calls.
	 */
	private static TypeCode _type;

	public static ORB _orb ()
	{
		return ORB.init();
	} // _orb

	public static ReplicaAlreadyRegistered extract (org.omg.CORBA.Any any)
	{
		// Rejects, with BAD_TYPECODE, any Any whose TypeCode differs from this exception's, before
		// decoding.
		if (any.type().equal(type()) == false)
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	public static String id ()
	{
		return "IDL:iona.com/IT_POAIMRAdmin/POA/ReplicaAlreadyRegistered:1.0";
	} // id

	public static void insert (org.omg.CORBA.Any any, ReplicaAlreadyRegistered value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write (_stream, value);
	} // insert

	public static ReplicaAlreadyRegistered read (org.omg.CORBA.portable.InputStream _stream)
	{
		// Skips the repository id that write puts first, so the stream position lands on orb_name.
		_stream.read_string();
		ReplicaAlreadyRegistered value = new ReplicaAlreadyRegistered();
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
			_type = _orb().create_exception_tc(id(),"ReplicaAlreadyRegistered",_s);
		} // if
		return _type;
	} // type

	public static void write (org.omg.CORBA.portable.OutputStream _stream, ReplicaAlreadyRegistered value)
	{
		_stream.write_string(id());
		_stream.write_string(value.orb_name);
	} // write

} // class ReplicaAlreadyRegisteredHelper
