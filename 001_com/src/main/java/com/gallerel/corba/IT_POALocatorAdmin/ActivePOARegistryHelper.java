/*
 * Converts ActivePOARegistry object references for CORBA streams and Any values. read takes an
 * object reference from the stream and passes it through narrow, and write sends the reference as
 * is. narrow returns null for null and casts a local implementation directly. It wraps a remote
 * reference that reports the right repository id in a new _ActivePOARegistryStub sharing its
 * delegate, and throws BAD_PARAM otherwise.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL interface "ActivePOARegistry".
 */
public class ActivePOARegistryHelper
{
	private static TypeCode _type;

	public static ORB _orb ()
	{
		return ORB.init();
	} // _orb

	public static ActivePOARegistry extract (org.omg.CORBA.Any any)
	{
		if (any.type().equal(type()) == false)
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	public static String id ()
	{
		return "IDL:iona.com/IT_POALocatorAdmin/ActivePOARegistry:1.0";
	} // id

	public static void insert (org.omg.CORBA.Any any, ActivePOARegistry value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write (_stream, value);
	} // insert

	public static ActivePOARegistry narrow (org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
	{
		if (_obj == null)
			return null;
		if (_obj instanceof ActivePOARegistry)
			return (ActivePOARegistry)_obj;
		// _is_a may contact the remote object to check its type.
		if (_obj._is_a(id()))
		{
			_ActivePOARegistryStub _ref = new _ActivePOARegistryStub();
			// The stub reuses the existing delegate, so it talks to the same object as _obj.
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
			return _ref;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}  // narrow

	public static ActivePOARegistry read (org.omg.CORBA.portable.InputStream _stream)
	{
		return narrow(_stream.read_Object());
	} // read

	public static TypeCode type ()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"ActivePOARegistry");
		} // if
		return _type;
	} // type

	public static void write (org.omg.CORBA.portable.OutputStream _stream, ActivePOARegistry value)
	{
		_stream.write_Object(value);
	} // write

} // class ActivePOARegistryHelper
