/*
 * Marshals ServerCallback object references. write and read pass them as plain object references,
 * and read narrows what it receives. narrow turns a generic reference into the typed interface,
 * creating a stub when needed. insert and extract go through an Any using an interface TypeCode
 * that is built on first use and then cached in _type.
 */
package com.gallerel.corba.IT_FPS_Agent;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL interface "ServerCallback"
 */

public class ServerCallbackHelper
{
	private static TypeCode _type = null;
	public static com.gallerel.corba.IT_FPS_Agent.ServerCallback extract (final org.omg.CORBA.Any any)
	{
		// equal() is stricter than the equivalent() used for the sequence alias: the id and the
		// name must both match.
		if ( ! any.type().equal (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static org.omg.CORBA. ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static java.lang.String id ()
	{
		return "IDL:iona.com/IT_FPS_Agent/ServerCallback:1.0";
	}

	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_FPS_Agent.ServerCallback s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_FPS_Agent.ServerCallback narrow (org.omg.CORBA.Object _obj)
	throws org.omg.CORBA.BAD_PARAM
	{
		// There are four outcomes: null returns null; an object that already implements the
		// interface is cast; a failed _is_a check throws BAD_PARAM; otherwise a new stub is made.
		if (_obj == null)
			return null;
		else if (_obj instanceof com.gallerel.corba.IT_FPS_Agent.ServerCallback)
			return (com.gallerel.corba.IT_FPS_Agent.ServerCallback)_obj;
		else if (! _obj._is_a (id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else
		{
			// The new stub shares the delegate of the given reference, so both reach the same
			// target object.
			final org.omg.CORBA.portable.Delegate _d = ((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate();
			final _ServerCallbackStub _stub = new _ServerCallbackStub();
			_stub._set_delegate(_d);
			return _stub;
		}
	}

	public static com.gallerel.corba.IT_FPS_Agent.ServerCallback read (final org.omg.CORBA.portable.InputStream in)
	{
		return narrow (in.read_Object ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc( id(), "ServerCallback");
		}
		return _type;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_FPS_Agent.ServerCallback s)
	{
		out.write_Object (s);
	}

}
