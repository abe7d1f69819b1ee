package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper;

/**
 * Structure definition: Incarnation.
 */

public class IncarnationHelper
{
	/**
	 * The TypeCode is built lazily on first use of type() and then cached.
	 */
	private static TypeCode _type = null;

	/**
	 * Returns the ORB that will be used to manipulate this helper's data.
	 */
	public static ORB _orb()
	{
        // Each call returns the singleton ORB, which is used here only as a TypeCode factory.
        return ORB.init();
	}
	/**
	 * Read Incarnation from a stream
	 * @param _stream the stream to read from.
	 * @return the Incarnation read.
	 */
	public static Incarnation read(InputStream _stream)
	{
		Incarnation value = new Incarnation();

		// The struct holds a single member, so the wire form is just that member's encoding.
		value.inc = IncarnationNumberHelper.read(_stream);

		return value;
	}
	/**
	 * Write Incarnation into a stream
	 * @param _stream the stream to write to.
	 * @param value the Incarnation to write.
	 */
	public static void write(OutputStream _stream, Incarnation value)
	{
		IncarnationNumberHelper.write(_stream, value.inc);
	}
	/**
	 * Extracts Incarnation from an Any
	 */
	public static Incarnation extract(Any any)
	{
	    // The Any must carry exactly this struct's TypeCode. Any other type fails before anything
	    // is read.
	    if (! any.type().equal(type())) 
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	/**
	 * Insert Incarnation into an any
	 * @param any the Any object to insert into.
	 * @param value The Incarnation to fill out the Any with.
	 */
	public static void insert(Any any, Incarnation value)
	{
		// The TypeCode is set before the value is written, so the Any describes its own content.
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	public static TypeCode type()
	{
		// The null check has no synchronisation, so concurrent first calls may each build an equal
		// TypeCode, and the last one assigned is kept.
		if (_type == null) {
			StructMember[] _s = new StructMember[1];
			TypeCode _tc_inc_0 =
				IncarnationNumberHelper.type();
			_s[0] = new StructMember("inc", _tc_inc_0, null);
			_type = _orb().create_struct_tc(id(), "Incarnation", _s);
		}
		return _type;
	}
	public static String id()
	{
		// This repository id must match the one used in the IDL so that TypeCode comparison
		// succeeds.
		return "IDL:iona.com/IT_Trading/Incarnation:1.0";
	}

}
