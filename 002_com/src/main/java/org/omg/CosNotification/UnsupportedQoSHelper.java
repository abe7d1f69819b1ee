/*
 * Marshals the UnsupportedQoS exception in two steps. On the wire the repository id string comes
 * first, followed by the qos_err sequence, and read consumes the id before it decodes that
 * sequence into a new exception. type() builds an exception TypeCode with the one member qos_err
 * on its first call and caches it.
 */
package org.omg.CosNotification;

/** 
 * Helper class for : UnsupportedQoS
 */
public class UnsupportedQoSHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static void insert( org.omg.CORBA.Any a, UnsupportedQoS that )
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	public static UnsupportedQoS extract( org.omg.CORBA.Any a )
	{
		if ( !a.type().equal( type() )  )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
		org.omg.CORBA.StructMember[] _s16 = new org.omg.CORBA.StructMember[1];
		org.omg.CORBA.TypeCode _tc_qos_err17_0 = PropertyErrorSeqHelper.type();
		_s16[0] = new org.omg.CORBA.StructMember("qos_err",_tc_qos_err17_0,null);
		_type = _orb().create_exception_tc("IDL:omg.org/CosNotification/UnsupportedQoS:1.0","UnsupportedQoS",_s16);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/UnsupportedQoS:1.0";
	}
	public static UnsupportedQoS read( org.omg.CORBA.portable.InputStream _in )
	{
		// qos_err stays null on this fresh instance until the sequence is read from the stream.
		UnsupportedQoS that = new UnsupportedQoS();
		// skip the repository id
		_in.read_string();
		that.qos_err = PropertyErrorSeqHelper.read(_in);
		return that;
	}
	public static void write( org.omg.CORBA.portable.OutputStream _out, UnsupportedQoS that )
	{
		// read expects exactly one leading string, so this id write and its position are part of
		// the wire format.
		_out.write_string(id());
		PropertyErrorSeqHelper.write(_out,that.qos_err);
	}
}
