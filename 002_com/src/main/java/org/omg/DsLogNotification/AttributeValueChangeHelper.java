/*
 * Converts the six-member AttributeValueChange struct to and from CORBA streams and Any values.
 * type() builds the struct TypeCode once, from the member helpers' TypeCodes plus two any members,
 * and caches it in _type. insert tags an Any with that TypeCode and then calls write; extract
 * requires an equal TypeCode before calling read. read and write pass each member to its own
 * helper in one fixed order.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public class AttributeValueChangeHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, org.omg.DsLogNotification.AttributeValueChange s)
	{
		any.type(type());
	 	org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
	 	write (_out,s);
	}

	public static org.omg.DsLogNotification.AttributeValueChange extract(final org.omg.CORBA.Any any)
	{
		// equal, unlike the equivalent test in the alias helpers, also compares names and
		// repository ids. A struct of the same shape under another id fails with BAD_TYPECODE.
		if( !any.type().equal( type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
	if (_type == null)
	{
		// build the primary type
		org.omg.CORBA.StructMember[] _s13 = new org.omg.CORBA.StructMember[6];
		// Member TypeCodes come from the DsLogNotification alias helpers, so the struct nests the
		// Log, LogId and TimeT aliases rather than their bare underlying types.
		org.omg.CORBA.TypeCode _tc_logref14_0 = org.omg.DsLogNotification.LogHelper.type();
		_s13[0] = new org.omg.CORBA.StructMember("logref",_tc_logref14_0,null);
		org.omg.CORBA.TypeCode _tc_id15_0 = org.omg.DsLogNotification.LogIdHelper.type();
		_s13[1] = new org.omg.CORBA.StructMember("id",_tc_id15_0,null);
		org.omg.CORBA.TypeCode _tc_time16_0 = org.omg.DsLogNotification.TimeTHelper.type();
		_s13[2] = new org.omg.CORBA.StructMember("time",_tc_time16_0,null);
		org.omg.CORBA.TypeCode _tc_type17_0 = org.omg.DsLogNotification.AttributeTypeHelper.type();
		_s13[3] = new org.omg.CORBA.StructMember("type",_tc_type17_0,null);
		org.omg.CORBA.TypeCode _tc_old_value18_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
		_s13[4] = new org.omg.CORBA.StructMember("old_value",_tc_old_value18_0,null);
		org.omg.CORBA.TypeCode _tc_new_value19_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
		_s13[5] = new org.omg.CORBA.StructMember("new_value",_tc_new_value19_0,null);
		_type = _orb().create_struct_tc(org.omg.DsLogNotification.AttributeValueChangeHelper.id(),"AttributeValueChange",_s13);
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
		return "IDL:omg.org/DsLogNotification/AttributeValueChange:1.0";
	}

	public static org.omg.DsLogNotification.AttributeValueChange read(org.omg.CORBA.portable.InputStream _in)
	{
		org.omg.DsLogNotification.AttributeValueChange s = new org.omg.DsLogNotification.AttributeValueChange();
		// CDR structs carry no field tags, so this order must match the StructMember array and
		// write below. Swapping any two breaks decoding of data written by the other side.
		s.logref=org.omg.DsLogNotification.LogHelper.read(_in);
		s.id=org.omg.DsLogNotification.LogIdHelper.read(_in);
		s.time=org.omg.DsLogNotification.TimeTHelper.read(_in);
		s.type=org.omg.DsLogNotification.AttributeTypeHelper.read(_in);
		// Each any member carries its own TypeCode on the wire, so old_value and new_value may
		// hold values of different types.
		s.old_value=_in.read_any();
		s.new_value=_in.read_any();
		return s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,org.omg.DsLogNotification.AttributeValueChange s)
	{
		org.omg.DsLogNotification.LogHelper.write(_out,s.logref);
		org.omg.DsLogNotification.LogIdHelper.write(_out,s.id);
		org.omg.DsLogNotification.TimeTHelper.write(_out,s.time);
		org.omg.DsLogNotification.AttributeTypeHelper.write(_out,s.type);
		_out.write_any(s.old_value);
		_out.write_any(s.new_value);
	}

}
