package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Structure definition: MaskType.
 */

public class MaskTypeHelper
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
        return ORB.init();
	}
	/**
	 * Read MaskType from a stream
	 * @param _stream the stream to read from.
	 * @return the MaskType read.
	 */
	public static MaskType read(InputStream _stream)
	{
		MaskType value = new MaskType();

		// The wire form is a single CORBA string.
		value.name = _stream.read_string();

		return value;
	}
	/**
	 * Write MaskType into a stream
	 * @param _stream the stream to write to.
	 * @param value the MaskType to write.
	 */
	public static void write(OutputStream _stream, MaskType value)
	{
		// A null name cannot be written as a CORBA string.
		_stream.write_string(value.name);
	}
	/**
	 * Extracts MaskType from an Any
	 */
	public static MaskType extract(Any any)
	{
	    // The Any's TypeCode must equal this struct's TypeCode, or BAD_TYPECODE is thrown.
	    if (! any.type().equal(type())) 
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	/**
	 * Insert MaskType into an any
	 * @param any the Any object to insert into.
	 * @param value The MaskType to fill out the Any with.
	 */
	public static void insert(Any any, MaskType value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	public static TypeCode type()
	{
		// The null check has no synchronisation, so concurrent first calls may each build an equal
		// TypeCode.
		if (_type == null) {
			StructMember[] _s = new StructMember[1];
			TypeCode _tc_name_0 =
				_orb().get_primitive_tc(TCKind.tk_string);
			_s[0] = new StructMember("name", _tc_name_0, null);
			_type = _orb().create_struct_tc(id(), "MaskType", _s);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:iona.com/IT_Trading/MaskType:1.0";
	}

}
