/*
 * Encodes and decodes the ObjectDeletion struct, a LogId and then a TimeT, for CORBA streams and
 * Any values. type() builds the struct TypeCode from the LogIdHelper and TimeTHelper TypeCodes the
 * first time it runs, then returns the copy cached in _type. insert and extract use that TypeCode,
 * and read and write pass each member to its helper.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public class ObjectDeletionHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, org.omg.DsLogNotification.ObjectDeletion s)
	{
		any.type(type());
	 	org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
	 	write (_out,s);
	}

	public static org.omg.DsLogNotification.ObjectDeletion extract(final org.omg.CORBA.Any any)
	{
		// This layout matches ObjectCreation, but equal also compares the repository id and name,
		// so an Any holding an ObjectCreation fails here with BAD_TYPECODE.
		if( !any.type().equal( type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
	if (_type == null)
	{
		// build the primary type
		org.omg.CORBA.StructMember[] _s10 = new org.omg.CORBA.StructMember[2];
		org.omg.CORBA.TypeCode _tc_id11_0 = org.omg.DsLogNotification.LogIdHelper.type();
		_s10[0] = new org.omg.CORBA.StructMember("id",_tc_id11_0,null);
		org.omg.CORBA.TypeCode _tc_time12_0 = org.omg.DsLogNotification.TimeTHelper.type();
		_s10[1] = new org.omg.CORBA.StructMember("time",_tc_time12_0,null);
		_type = _orb().create_struct_tc(org.omg.DsLogNotification.ObjectDeletionHelper.id(),"ObjectDeletion",_s10);
		return _type;
	}
	else
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/DsLogNotification/ObjectDeletion:1.0";
	}

	public static org.omg.DsLogNotification.ObjectDeletion read(org.omg.CORBA.portable.InputStream _in)
	{
		org.omg.DsLogNotification.ObjectDeletion s = new org.omg.DsLogNotification.ObjectDeletion();
		// id must be read before time, the same order write and the member array use, because CDR
		// struct encoding is purely positional.
		s.id=org.omg.DsLogNotification.LogIdHelper.read(_in);
		s.time=org.omg.DsLogNotification.TimeTHelper.read(_in);
		return s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,org.omg.DsLogNotification.ObjectDeletion s)
	{
		org.omg.DsLogNotification.LogIdHelper.write(_out,s.id);
		org.omg.DsLogNotification.TimeTHelper.write(_out,s.time);
	}

}
