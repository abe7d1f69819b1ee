/*
 * Marshals the UnsupportedAdmin exception. write sends the repository id string first and then the
 * admin_err sequence. read consumes that id and then decodes the sequence into a new exception.
 * type() builds, on first use, an exception TypeCode whose single member, admin_err, takes its
 * type from PropertyErrorSeqHelper.
 */
package org.omg.CosNotification;

/** 
 * Helper class for : UnsupportedAdmin
 */
public class UnsupportedAdminHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static void insert( org.omg.CORBA.Any a, UnsupportedAdmin that )
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	public static UnsupportedAdmin extract( org.omg.CORBA.Any a )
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
		org.omg.CORBA.StructMember[] _s18 = new org.omg.CORBA.StructMember[1];
		org.omg.CORBA.TypeCode _tc_admin_err19_0 = PropertyErrorSeqHelper.type();
		_s18[0] = new org.omg.CORBA.StructMember("admin_err",_tc_admin_err19_0,null);
		_type = _orb().create_exception_tc("IDL:omg.org/CosNotification/UnsupportedAdmin:1.0","UnsupportedAdmin",_s18);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/UnsupportedAdmin:1.0";
	}
	public static UnsupportedAdmin read( org.omg.CORBA.portable.InputStream _in )
	{
		// The no-argument constructor leaves admin_err null until it is filled from the stream
		// below.
		UnsupportedAdmin that = new UnsupportedAdmin();
		// skip the repository id
		_in.read_string();
		that.admin_err = PropertyErrorSeqHelper.read(_in);
		return that;
	}
	public static void write( org.omg.CORBA.portable.OutputStream _out, UnsupportedAdmin that )
	{
		// The id has to come before the member, because read discards exactly one string before it
		// decodes the sequence.
		_out.write_string(id());
		PropertyErrorSeqHelper.write(_out,that.admin_err);
	}
}
