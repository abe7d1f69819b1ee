/*
 * Marshals the ActivePOAEntry struct. write emits full_name through FullyQualifiedNameHelper and
 * then poa_ref through _ActivePOAHelper, and read takes them back in that same order into a new
 * entry. Unlike the exception helpers, no repository id is written, because CORBA structs go on
 * the wire as their members only. type() builds a two-member struct TypeCode once and caches it,
 * and insert and extract use it to tag and check Any values.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL struct "ActivePOAEntry".
 */
public class ActivePOAEntryHelper
{
	private static TypeCode _type;

	public static ORB _orb ()
	{
		return ORB.init();
	} // _orb

	public static ActivePOAEntry extract (org.omg.CORBA.Any any)
	{
		if (any.type().equal(type()) == false)
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	public static String id ()
	{
		return "IDL:iona.com/IT_POALocatorAdmin/ActivePOAEntry:1.0";
	} // id

	public static void insert (org.omg.CORBA.Any any, ActivePOAEntry value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write (_stream, value);
	} // insert

	public static ActivePOAEntry read (org.omg.CORBA.portable.InputStream _stream)
	{
		// The member order here must match write and the order of members in type().
		ActivePOAEntry value = new ActivePOAEntry();
		value.full_name = FullyQualifiedNameHelper.read(_stream);
		value.poa_ref = _ActivePOAHelper.read(_stream);
		return value;
	} // read

	public static TypeCode type ()
	{
		if (_type == null)
		{
			StructMember[] _s = new StructMember[2];
			TypeCode _tc_full_name_0 = FullyQualifiedNameHelper.type();
			_s[0] = new StructMember( "full_name" , _tc_full_name_0, null );
			TypeCode _tc_poa_ref_0 = _ActivePOAHelper.type();
			_s[1] = new StructMember( "poa_ref" , _tc_poa_ref_0, null );
			_type = _orb().create_struct_tc(id(),"ActivePOAEntry",_s);
		} // if
		return _type;
	} // type

	public static void write (org.omg.CORBA.portable.OutputStream _stream, ActivePOAEntry value)
	{
		FullyQualifiedNameHelper.write(_stream,value.full_name);
		_ActivePOAHelper.write(_stream,value.poa_ref);
	} // write

} // class ActivePOAEntryHelper
