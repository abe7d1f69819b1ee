/*
 * Static support for OneShotTransportPolicy: a cached interface type code, Any insertion and
 * extraction, stream read and write, and narrowing. read and write always throw MARSHAL, so insert
 * and extract also end in MARSHAL once their type step succeeds.
 */
package com.gallerel.corba.IT_CORBA;

public class OneShotTransportPolicyHelper
{

	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, OneShotTransportPolicy that)
	{
		a.type(type());
		write(
			a.create_output_stream(),
			that);
	}

	public static OneShotTransportPolicy extract(org.omg.CORBA.Any a)
	{
		// Needs an exact type code match through equal; a mismatch throws BAD_TYPECODE before read
		// is reached.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// Built on the first call and cached in _type; later calls return that same object.
		if (_type == null)
			_type =
				_orb().create_interface_tc(
					id(),
					"OneShotTransportPolicy");
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CORBA/OneShotTransportPolicy:1.0";
	}

	public static OneShotTransportPolicy read(
		org.omg.CORBA.portable.InputStream is)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(
		org.omg.CORBA.portable.OutputStream os,
		OneShotTransportPolicy value)
	{
		throw new org.omg.CORBA.MARSHAL();
	}

	public static OneShotTransportPolicy narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// null narrows to null; an object that does not implement the interface gives BAD_PARAM,
		// and no remote check is made.
		if (obj == null)
			return null;
		else if (obj instanceof OneShotTransportPolicy)
			return (OneShotTransportPolicy) obj;
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}
}
