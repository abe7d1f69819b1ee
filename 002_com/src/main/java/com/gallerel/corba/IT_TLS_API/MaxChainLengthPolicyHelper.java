/*
 * Supplies the interface TypeCode, the repository id and a cast-based narrow for
 * MaxChainLengthPolicy. read and write always throw MARSHAL. As a result, insert ends in MARSHAL
 * after setting the Any's type, and extract throws either BAD_TYPECODE or MARSHAL.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;

public class MaxChainLengthPolicyHelper
{
	private static TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any a, MaxChainLengthPolicy that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}
	public static MaxChainLengthPolicy extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			// The interface TypeCode is built from id(), so the two stay in step, and it is cached
			// after the first call.
			_type = _orb().create_interface_tc(id(), "MaxChainLengthPolicy");
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API/MaxChainLengthPolicy:1.0";
	}

	public static MaxChainLengthPolicy read(org.omg.CORBA.portable.InputStream in)
	{
		throw new MARSHAL();
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, MaxChainLengthPolicy that)
	{
		throw new MARSHAL();
	}

	/**
	 * Returns null for null and the same reference, cast, when it already implements the
	 * interface. Anything else gets BAD_PARAM, and no remote check or stub is made.
	 */
	public static MaxChainLengthPolicy narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
	{
		if(obj == null)
		{
			return null;
		}
		else if(obj instanceof MaxChainLengthPolicy)
		{
			return (MaxChainLengthPolicy)obj;
		}
		else
		{
			throw new BAD_PARAM();
		}
	}

 } //End of class
