/*
 * Converts the five-member StateChange struct to and from CORBA streams and Any values. type()
 * builds the struct TypeCode once from the Log, LogId, TimeT and StateType helpers plus one any
 * member, and caches it in _type. insert stamps it on an Any and calls write; extract checks for
 * an equal TypeCode before calling read. read and write delegate each member in one fixed order.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public class StateChangeHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, org.omg.DsLogNotification.StateChange s)
	{
		any.type(type());
	 	org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
	 	write (_out,s);
	}

	public static org.omg.DsLogNotification.StateChange extract(final org.omg.CORBA.Any any)
	{
		// equal compares the repository id and member names too, so an AttributeValueChange Any
		// fails here with BAD_TYPECODE even though its first four members share this layout.
		if( !any.type().equal( type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
	if (_type == null)
	{
		// build the primary type
		org.omg.CORBA.StructMember[] _s20 = new org.omg.CORBA.StructMember[5];
		org.omg.CORBA.TypeCode _tc_logref21_0 = org.omg.DsLogNotification.LogHelper.type();
		_s20[0] = new org.omg.CORBA.StructMember("logref",_tc_logref21_0,null);
		org.omg.CORBA.TypeCode _tc_id22_0 = org.omg.DsLogNotification.LogIdHelper.type();
		_s20[1] = new org.omg.CORBA.StructMember("id",_tc_id22_0,null);
		org.omg.CORBA.TypeCode _tc_time23_0 = org.omg.DsLogNotification.TimeTHelper.type();
		_s20[2] = new org.omg.CORBA.StructMember("time",_tc_time23_0,null);
		// type uses the StateType alias, where AttributeValueChange uses AttributeType; both are
		// unsigned shorts, but the TypeCodes differ by name and id.
		org.omg.CORBA.TypeCode _tc_type24_0 = org.omg.DsLogNotification.StateTypeHelper.type();
		_s20[3] = new org.omg.CORBA.StructMember("type",_tc_type24_0,null);
		// Unlike AttributeValueChange, StateChange carries only new_value, with no old_value
		// member.
		org.omg.CORBA.TypeCode _tc_new_value25_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
		_s20[4] = new org.omg.CORBA.StructMember("new_value",_tc_new_value25_0,null);
		_type = _orb().create_struct_tc(org.omg.DsLogNotification.StateChangeHelper.id(),"StateChange",_s20);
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
		return "IDL:omg.org/DsLogNotification/StateChange:1.0";
	}

	public static org.omg.DsLogNotification.StateChange read(org.omg.CORBA.portable.InputStream _in)
	{
		org.omg.DsLogNotification.StateChange s = new org.omg.DsLogNotification.StateChange();
		// These reads follow the member array order exactly, as write does; CDR has no field tags
		// to recover from a mismatch.
		s.logref=org.omg.DsLogNotification.LogHelper.read(_in);
		s.id=org.omg.DsLogNotification.LogIdHelper.read(_in);
		s.time=org.omg.DsLogNotification.TimeTHelper.read(_in);
		s.type=org.omg.DsLogNotification.StateTypeHelper.read(_in);
		// read_any reads the value's own TypeCode first, so new_value can hold any type.
		s.new_value=_in.read_any();
		return s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,org.omg.DsLogNotification.StateChange s)
	{
		org.omg.DsLogNotification.LogHelper.write(_out,s.logref);
		org.omg.DsLogNotification.LogIdHelper.write(_out,s.id);
		org.omg.DsLogNotification.TimeTHelper.write(_out,s.time);
		org.omg.DsLogNotification.StateTypeHelper.write(_out,s.type);
		_out.write_any(s.new_value);
	}

}
