/*
 * Moves NodeSetup references into and out of Any values and streams; read narrows the received
 * reference, so a remote one arrives wrapped in a _NodeSetupStub.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class NodeSetupHelper
{
	private static TypeCode _type;
	public NodeSetupHelper()
	{
	}

	public static void insert(org.omg.CORBA.Any any, NodeSetup s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
	}
	public static NodeSetup extract(org.omg.CORBA.Any any)
	{
		// Type codes are compared before reading, so a mismatched Any raises BAD_TYPECODE without
		// touching its stream.
		if ( !any.type().equal(type()) )
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		// Created once via ORB.init() from id() and the name NodeSetup, then reused.
		if (_type == null)
		{ 
			_type = _orb().create_interface_tc( id(), "NodeSetup" );
		}
		return _type;
	}

	public static ORB _orb()
	{ 
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:IT_ManagementService/NodeSetup:1.0";
	}
	public static NodeSetup read(org.omg.CORBA.portable.InputStream in)
	{
		return narrow(in.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, NodeSetup s)
	{
		out.write_Object(s);
	}
	public static NodeSetup narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Null maps to null and a local NodeSetup is returned as is; anything not claiming this id
		// raises BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof NodeSetup)
			return (NodeSetup)obj;
		else if (obj._is_a(id()))
		{
			_NodeSetupStub stub = new _NodeSetupStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}
		else
			throw new BAD_PARAM();
	}
}
