/*
 * Marshals the ProxyType alias, a plain IDL short, to and from Any values and CDR streams. read
 * and write move a single short. type() lazily builds an alias TypeCode that names ProxyType over
 * the short primitive and caches it for insert and extract.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of type "ProxyType"
 */

public class ProxyTypeHelper
{
	private static TypeCode _type = null;
	public ProxyTypeHelper()
	{
	}
	public static void insert(org.omg.CORBA.Any any, short val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _os = any.create_output_stream();
		write(_os,val);
	}
	public static short extract(org.omg.CORBA.Any any)
	{
		// equivalent strips aliases before comparing, so an Any holding a bare short also passes
		// this check.
		if ( ! any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
		return read(_is);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
			// The alias carries the ProxyType id and name, while the value on the wire is only a
			// short.
			_type = _orb().create_alias_tc("IDL:iona.com/IT_NotifyChannelAdmin/ProxyType:1.0","ProxyType",_tc_td_0);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb(){

        return org.omg.CORBA.ORB.init();

}

	public static String id()
	{
		return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyType:1.0";
	}
	public static short read(org.omg.CORBA.portable.InputStream _is)
	{
		short _value;
		_value = _is.read_short (						);
		return _value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _os,short _value)
	{
		_os.write_short(_value						);
	}
}
