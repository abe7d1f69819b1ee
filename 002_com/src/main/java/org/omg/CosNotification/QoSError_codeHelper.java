/*
 * Converts QoSError_code enum values to and from CORBA streams and Any containers. Each value
 * travels as the unsigned long from value() and is rebuilt through from_int. insert and extract go
 * through write and read, and they tag or check the Any against the enum TypeCode that type()
 * builds on first use.
 */
package org.omg.CosNotification;

/** 
 * Helper class for : QoSError_code
 */
public class QoSError_codeHelper
{
	/**
	 * Built on the first type() call and reused after that.
	 */
	private static org.omg.CORBA.TypeCode _type;
	public static void insert( org.omg.CORBA.Any a, QoSError_code that )
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	public static QoSError_code extract( org.omg.CORBA.Any a )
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
		// The position of each label in this array fixes its ordinal in the TypeCode, so the order
		// must match the enum's integer values.
		String[] _e = {"UNSUPPORTED_PROPERTY","UNAVAILABLE_PROPERTY","UNSUPPORTED_VALUE","UNAVAILABLE_VALUE","BAD_PROPERTY","BAD_TYPE","BAD_VALUE"};
		_type = _orb().create_enum_tc(id(),"QoSError_code",_e);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/QoSError_code:1.0";
	}
	public static QoSError_code read( org.omg.CORBA.portable.InputStream _in )
	{
		QoSError_code that = QoSError_code.from_int(_in.read_ulong());
		return that;
	}
	public static void write( org.omg.CORBA.portable.OutputStream _out, QoSError_code that )
	{
		_out.write_ulong(that.value());
	}
}
