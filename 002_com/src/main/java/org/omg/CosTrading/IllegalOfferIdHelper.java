/*
 * Streams IllegalOfferId exceptions and packs them into Any values. write emits the repository id
 * string followed by the id field through OfferIdHelper, and read expects the same order. type()
 * caches the exception TypeCode that insert and extract depend on.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IllegalOfferIdHelper
{

	/**
	 * Sets the TypeCode first, then writes the exception into the Any's stream.
	 */
	public static void insert (final Any any, final IllegalOfferId value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static IllegalOfferId extract (final Any any)
	{
		// Any whose TypeCode differs from this exception's is refused with BAD_TYPECODE.
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static TypeCode type ()
	{
		// Created on first use and reused afterwards. Its single id member takes its TypeCode from
		// OfferIdHelper.
		if (_type == null)
		{
			StructMember[] members = new StructMember[1];
			TypeCode idTypeCode = OfferIdHelper.type();
			members[0] = new StructMember("id", idTypeCode, null);
			
			_type = _orb().create_exception_tc(IllegalOfferIdHelper.id(), "IllegalOfferId", members);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/CosTrading/IllegalOfferId:1.0";
	}

	public static IllegalOfferId read (final InputStream is)
	{
		// read from and ignore id
		is.read_string();
		
		// The id field is set from the stream after the leading repository id string has been
		// skipped.
		IllegalOfferId value = new IllegalOfferId ();
		value.id = OfferIdHelper.read(is);
		return value;
	}

	public static void write (final OutputStream os, final IllegalOfferId value)
	{
		// write id
		os.write_string(id());
		
		OfferIdHelper.write(os, value.id);
	}
}
