/*
 * Marshals the ChannelNotFound exception, which has no members, through Any values and CDR
 * streams; on the wire it is only its repository id string. type() creates the exception TypeCode
 * with zero members on first use and caches it in _type.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "ChannelNotFound"
 */

public class ChannelNotFoundHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.ChannelNotFound s)
	{
		any.type(ChannelNotFoundHelper.type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		ChannelNotFoundHelper.write(_stream,s);
	}
	public static org.omg.CosNotifyChannelAdmin.ChannelNotFound extract(org.omg.CORBA.Any any)
	{
		// Uses equal, so only an exactly matching TypeCode is accepted; otherwise BAD_TYPECODE is
		// thrown before anything is read.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream();
		return ChannelNotFoundHelper.read(_stream);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember _s10[] = new org.omg.CORBA.StructMember[0];
			_type = _orb().create_exception_tc(id(), "ChannelNotFound", _s10 );
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ChannelNotFound:1.0";
	}
	public static org.omg.CosNotifyChannelAdmin.ChannelNotFound read(org.omg.CORBA.portable.InputStream _stream)
	{
		// Skips the id string without checking it, then returns a fresh exception, so any reason
		// text given at construction is not carried across.
		_stream.read_string();		org.omg.CosNotifyChannelAdmin.ChannelNotFound r = new org.omg.CosNotifyChannelAdmin.ChannelNotFound();
		return r;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyChannelAdmin.ChannelNotFound s)
	{
		_stream.write_string(id());
	}
}
