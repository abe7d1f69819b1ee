/*
 * Static support for PerRequestLBPolicy: a lazily cached interface type code, Any insert and
 * extract, stream read and write, and narrowing. read and write always throw MARSHAL, so insert
 * and extract also end in MARSHAL once their type step passes.
 */
package com.gallerel.corba.IT_CORBA;

public class PerRequestLBPolicyHelper
{

	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, PerRequestLBPolicy that)
	{
		a.type(type());
		write(
			a.create_output_stream(),
			that);
	}

	public static PerRequestLBPolicy extract(org.omg.CORBA.Any a)
	{
		// An exact type code match is required; any other type gives BAD_TYPECODE.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// Created once from the repository id and cached; later calls reuse it.
		if (_type == null)
			_type =
				_orb().create_interface_tc(
					id(),
					"PerRequestLBPolicy");
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CORBA/PerRequestLBPolicy:1.0";
	}

	public static PerRequestLBPolicy read(
		org.omg.CORBA.portable.InputStream is)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(
		org.omg.CORBA.portable.OutputStream os,
		PerRequestLBPolicy value)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static PerRequestLBPolicy narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Returns null for null and the same object cast when it implements the interface;
		// anything else throws BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof PerRequestLBPolicy)
			return (PerRequestLBPolicy) obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
