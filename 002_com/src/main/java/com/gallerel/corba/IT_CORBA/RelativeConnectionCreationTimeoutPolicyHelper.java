/*
 * Static support for RelativeConnectionCreationTimeoutPolicy: a lazily built interface type code
 * keyed by id(), Any insert and extract, stream read and write, and narrowing. read and write
 * always throw MARSHAL, so insert sets the Any's type before failing in write, and extract fails
 * in read.
 */
package com.gallerel.corba.IT_CORBA;

public class RelativeConnectionCreationTimeoutPolicyHelper
{

	private static org.omg.CORBA.TypeCode _type;

	public static void insert(
		org.omg.CORBA.Any a,
		RelativeConnectionCreationTimeoutPolicy that)
	{
		a.type(type());
		write(
			a.create_output_stream(),
			that);
	}

	public static RelativeConnectionCreationTimeoutPolicy extract(
		org.omg.CORBA.Any a)
	{
		// Only an equal type code passes; anything else throws BAD_TYPECODE.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// Created on the first call, then cached.
		if (_type == null)
			_type =
				_orb().create_interface_tc(
					id(),
					"RelativeConnectionCreationTimeoutPolicy");
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CORBA/RelativeConnectionCreationTimeoutPolicy:1.0";
	}

	public static RelativeConnectionCreationTimeoutPolicy read(
		org.omg.CORBA.portable.InputStream is)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(
		org.omg.CORBA.portable.OutputStream os,
		RelativeConnectionCreationTimeoutPolicy value)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static RelativeConnectionCreationTimeoutPolicy narrow(
		org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// null gives null; an object not implementing the interface gives BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof RelativeConnectionCreationTimeoutPolicy)
			return (RelativeConnectionCreationTimeoutPolicy) obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
