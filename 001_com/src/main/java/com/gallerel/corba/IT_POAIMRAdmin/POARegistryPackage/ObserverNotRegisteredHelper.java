/*
 * Encodes ObserverNotRegistered for CORBA streams and Any values. write sends the repository id
 * and then the id field through ObserverIdHelper. read discards the first string and reads the id
 * back through the same helper, so both sides depend on ObserverIdHelper's layout. type() builds
 * the exception TypeCode once, using ObserverIdHelper's TypeCode for its single member.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage;

import com.gallerel.corba.IT_POAIMRAdmin.ObserverIdHelper;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL exception "ObserverNotRegistered".
 */
public class ObserverNotRegisteredHelper
{
	/**
	 * Null until type() first runs, then reused.
	 */
	private static TypeCode _type;

	public static ORB _orb ()
	{
		return ORB.init();
	} // _orb

	public static ObserverNotRegistered extract (org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode equals type() is decoded; any other raises BAD_TYPECODE.
		if (any.type().equal(type()) == false)
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	public static String id ()
	{
		return "IDL:iona.com/IT_POAIMRAdmin/POARegistry/ObserverNotRegistered:1.0";
	} // id

	public static void insert (org.omg.CORBA.Any any, ObserverNotRegistered value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write (_stream, value);
	} // insert

	public static ObserverNotRegistered read (org.omg.CORBA.portable.InputStream _stream)
	{
		// Consumes the repository id string written by write without checking it.
		_stream.read_string();
		ObserverNotRegistered value = new ObserverNotRegistered();
		value.id = ObserverIdHelper.read(_stream);
		return value;
	} // read

	public static TypeCode type ()
	{
		if (_type == null)
		{
			StructMember[] _s = new StructMember[1];
			TypeCode _tc_id_0 = ObserverIdHelper.type();
			_s[0] = new StructMember( "id" , _tc_id_0, null );
			_type = _orb().create_exception_tc(id(),"ObserverNotRegistered",_s);
		} // if
		return _type;
	} // type

	public static void write (org.omg.CORBA.portable.OutputStream _stream, ObserverNotRegistered value)
	{
		_stream.write_string(id());
		ObserverIdHelper.write(_stream,value.id);
	} // write

} // class ObserverNotRegisteredHelper
