/*
 * Treats QoSProperties as an alias of the property sequence. read and write pass the Property
 * array straight to PropertySeqHelper, so on the wire it is the same as a plain property sequence.
 * type() wraps the sequence TypeCode in an alias TypeCode carrying this repository id and builds
 * it only once.
 */
package org.omg.CosNotification;

/** 
 * Helper class for : QoSProperties
 */
public class QoSPropertiesHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static void insert( org.omg.CORBA.Any a, Property[] that )
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	public static Property[] extract( org.omg.CORBA.Any a )
	{
		// This uses equivalent rather than equal, so an Any typed with the bare property-sequence
		// TypeCode, without the alias, is also accepted here.
		if ( !a.type().equivalent( type() )  )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )

		{
		org.omg.CORBA.TypeCode _tc_td_0 = PropertySeqHelper.type();
		_type = _orb().create_alias_tc("IDL:omg.org/CosNotification/QoSProperties:1.0","QoSProperties",_tc_td_0);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/QoSProperties:1.0";
	}
	public static Property[] read( org.omg.CORBA.portable.InputStream _in )
	{
		Property[] that = PropertySeqHelper.read(_in);
		return that;
	}
	public static void write( org.omg.CORBA.portable.OutputStream _out, Property[] that )
	{
		PropertySeqHelper.write(_out,that);
	}
}
