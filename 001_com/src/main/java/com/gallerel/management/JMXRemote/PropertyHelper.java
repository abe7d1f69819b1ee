/*
 * Marshals the two-field Property struct, name then value, to and from CORBA streams and Any
 * values, delegating each field to its own helper. The struct's TypeCode is built from the two
 * field TypeCodes on first request and then cached. insert and extract use it to tag and check an
 * Any.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyHelper {
	private static TypeCode _type;
  public static void insert (Any any, Property val)
	{
		any.type(type());
		write (any.create_output_stream(), val);
	}
	public static Property extract (Any any)
	{
		// Uses exact TypeCode equality, so an Any typed with an alias of this struct is rejected.
		if(!any.type().equal(type()))
			throw new BAD_TYPECODE(
			"Error inserting/extracting value from typecode.");
			return read(any.create_input_stream());
	}
	public static TypeCode type ()
	{
		if (_type == null) {
			StructMember [] _members = new StructMember[2];
			TypeCode _ptc = null;
			_ptc = PropertyNameHelper.type ();
			_members[0] = new StructMember ("name", _ptc, null);			
			_ptc = PropertyValueHelper.type ();
			_members[1] = new StructMember ("value", _ptc, null);						
			// ORB.init() with no arguments gives the singleton ORB, which is enough for building
			// TypeCodes.
			_type = _orb ().create_struct_tc (PropertyHelper.id (), "Property", _members);
		}
		return _type;
	}
	public static ORB _orb(){
		return ORB.init();
	}
	public static String id () 
	{
		return "IDL:com.sun.javax.management/JMXRemote/Property:1.0";
	}
	public static Property read (InputStream in)
	{
		Property _result = new Property();
		// Fields are read in the same order write emits them, and the two orders must stay in step
		// for the wire format to match.
		_result.name = PropertyNameHelper.read (in);	
		_result.value = PropertyValueHelper.read (in);
		return _result;
	}
	
	public static void write (OutputStream out,Property val)
	{	
		PropertyNameHelper.write (out, val.name);	
		PropertyValueHelper.write (out, val.value);
	}
}
