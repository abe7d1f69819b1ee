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
 * Structure definition: ModifyOffer.
 */

public class ModifyOfferHelper
{
	private static TypeCode _type = null;

	/**
	 * Returns the ORB that will be used to manipulate this helper's data.
	 */
	public static ORB _orb()
	{
        return ORB.init();
	}
	/**
	 * Read ModifyOffer from a stream
	 * @param _stream the stream to read from.
	 * @return the ModifyOffer read.
	 */
	public static ModifyOffer read(InputStream _stream)
	{
		ModifyOffer value = new ModifyOffer();

		// The id string comes first, followed by the property sequence. This matches write and
		// type().
		value.id = _stream.read_string();
		value.props = org.omg.CosTrading.PropertySeqHelper.read(_stream);

		return value;
	}
	/**
	 * Write ModifyOffer into a stream
	 * @param _stream the stream to write to.
	 * @param value the ModifyOffer to write.
	 */
	public static void write(OutputStream _stream, ModifyOffer value)
	{
		_stream.write_string(value.id);
		// The property sequence is written by PropertySeqHelper.
		org.omg.CosTrading.PropertySeqHelper.write(_stream, value.props);
	}
	/**
	 * Extracts ModifyOffer from an Any
	 */
	public static ModifyOffer extract(Any any)
	{
	    // The Any's TypeCode must equal this struct's TypeCode, or BAD_TYPECODE is thrown.
	    if (! any.type().equal(type())) 
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	/**
	 * Insert ModifyOffer into an any
	 * @param any the Any object to insert into.
	 * @param value The ModifyOffer to fill out the Any with.
	 */
	public static void insert(Any any, ModifyOffer value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	public static TypeCode type()
	{
		if (_type == null) {
			// The two members are listed in the same order as read and write.
			StructMember[] _s = new StructMember[2];
			TypeCode _tc_id_0 =
				_orb().get_primitive_tc(TCKind.tk_string);
			_s[0] = new StructMember("id", _tc_id_0, null);
			TypeCode _tc_props_0 =
				org.omg.CosTrading.PropertySeqHelper.type();
			_s[1] = new StructMember("props", _tc_props_0, null);
			_type = _orb().create_struct_tc(id(), "ModifyOffer", _s);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:iona.com/IT_Trading/ModifyOffer:1.0";
	}

}
