/*
 * Encodes and decodes the ObjectCreation struct, a LogId followed by a TimeT, for CORBA streams
 * and Any values. On first use, type() assembles a two-member struct TypeCode from the LogIdHelper
 * and TimeTHelper TypeCodes and caches it in _type. insert and extract depend on that TypeCode.
 * read and write move the two members through the same helpers.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public class ObjectCreationHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, org.omg.DsLogNotification.ObjectCreation s)
	{
		any.type(type());
	 	org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
	 	write (_out,s);
	}

	public static org.omg.DsLogNotification.ObjectCreation extract(final org.omg.CORBA.Any any)
	{
		// equal compares the repository id and member names as well as layout, so the Any must
		// carry exactly this struct TypeCode.
		if( !any.type().equal( type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
	if (_type == null)
	{
		// build the primary type
		org.omg.CORBA.StructMember[] _s7 = new org.omg.CORBA.StructMember[2];
		org.omg.CORBA.TypeCode _tc_id8_0 = org.omg.DsLogNotification.LogIdHelper.type();
		_s7[0] = new org.omg.CORBA.StructMember("id",_tc_id8_0,null);
		org.omg.CORBA.TypeCode _tc_time9_0 = org.omg.DsLogNotification.TimeTHelper.type();
		_s7[1] = new org.omg.CORBA.StructMember("time",_tc_time9_0,null);
		_type = _orb().create_struct_tc(org.omg.DsLogNotification.ObjectCreationHelper.id(),"ObjectCreation",_s7);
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
		return "IDL:omg.org/DsLogNotification/ObjectCreation:1.0";
	}

	public static org.omg.DsLogNotification.ObjectCreation read(org.omg.CORBA.portable.InputStream _in)
	{
		org.omg.DsLogNotification.ObjectCreation s = new org.omg.DsLogNotification.ObjectCreation();
		// CDR gives struct members no tags, so the order here, id then time, must match both write
		// and the StructMember array.
		s.id=org.omg.DsLogNotification.LogIdHelper.read(_in);
		s.time=org.omg.DsLogNotification.TimeTHelper.read(_in);
		return s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,org.omg.DsLogNotification.ObjectCreation s)
	{
		org.omg.DsLogNotification.LogIdHelper.write(_out,s.id);
		org.omg.DsLogNotification.TimeTHelper.write(_out,s.time);
	}

}
