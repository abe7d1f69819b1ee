/*
 * Converts the ProcessingErrorAlarm struct, a 32-bit error number and a string, to and from CORBA
 * streams and Any values. type() builds a two-member struct TypeCode from primitive TypeCodes on
 * first use and keeps it in _type. insert tags an Any with that TypeCode before calling write.
 * extract insists on an equal TypeCode before calling read.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public class ProcessingErrorAlarmHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, org.omg.DsLogNotification.ProcessingErrorAlarm s)
	{
		any.type(type());
	 	org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
	 	write (_out,s);
	}

	public static org.omg.DsLogNotification.ProcessingErrorAlarm extract(final org.omg.CORBA.Any any)
	{
		// equal requires the exact struct TypeCode, repository id and member names included, not
		// just the same layout.
		if( !any.type().equal( type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
	if (_type == null)
	{
		// build the primary type
		org.omg.CORBA.StructMember[] _s26 = new org.omg.CORBA.StructMember[2];
		// tk_long is the 32-bit IDL long, which matches the read_long and write_long calls below.
		org.omg.CORBA.TypeCode _tc_error_num27_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
		_s26[0] = new org.omg.CORBA.StructMember("error_num",_tc_error_num27_0,null);
		// The primitive tk_string TypeCode describes an unbounded string, so the TypeCode places
		// no length limit on error_string.
		org.omg.CORBA.TypeCode _tc_error_string28_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
		_s26[1] = new org.omg.CORBA.StructMember("error_string",_tc_error_string28_0,null);
		_type = _orb().create_struct_tc(org.omg.DsLogNotification.ProcessingErrorAlarmHelper.id(),"ProcessingErrorAlarm",_s26);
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
		return "IDL:omg.org/DsLogNotification/ProcessingErrorAlarm:1.0";
	}

	public static org.omg.DsLogNotification.ProcessingErrorAlarm read(org.omg.CORBA.portable.InputStream _in)
	{
		org.omg.DsLogNotification.ProcessingErrorAlarm s = new org.omg.DsLogNotification.ProcessingErrorAlarm();
		// error_num comes before error_string here, in write and in the member array; changing one
		// order alone corrupts decoding.
		s.error_num=_in.read_long();
		s.error_string=_in.read_string();
		return s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,org.omg.DsLogNotification.ProcessingErrorAlarm s)
	{
		_out.write_long(s.error_num);
		_out.write_string(s.error_string);
	}

}
