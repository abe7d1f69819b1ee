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
 * Structure definition: ModifyLink.
 */

public class ModifyLinkHelper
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
	 * Read ModifyLink from a stream
	 * @param _stream the stream to read from.
	 * @return the ModifyLink read.
	 */
	public static ModifyLink read(InputStream _stream)
	{
		ModifyLink value = new ModifyLink();

		// Fields are read in the same order that write emits them and that type() declares them:
		// timestamp, name, pass_on_follow, limiting_follow. Reordering any one of the three breaks
		// the wire format.
		value.timestamp = _stream.read_longlong();
		value.name = _stream.read_string();
		value.pass_on_follow =
			org.omg.CosTrading.FollowOptionHelper.read(_stream);
		value.limiting_follow =
			org.omg.CosTrading.FollowOptionHelper.read(_stream);

		return value;
	}
	/**
	 * Write ModifyLink into a stream
	 * @param _stream the stream to write to.
	 * @param value the ModifyLink to write.
	 */
	public static void write(OutputStream _stream, ModifyLink value)
	{
		// The timestamp is a 64-bit longlong on the wire, matching the Java long field.
		_stream.write_longlong(value.timestamp);
		_stream.write_string(value.name);
		// Both follow options go through the same helper, so their order alone tells them apart.
		org.omg.CosTrading.FollowOptionHelper.write(
			_stream,
			value.pass_on_follow);
		org.omg.CosTrading.FollowOptionHelper.write(
			_stream,
			value.limiting_follow);
	}
	/**
	 * Extracts ModifyLink from an Any
	 */
	public static ModifyLink extract(Any any)
	{
	    // The Any's TypeCode must equal this struct's TypeCode, or BAD_TYPECODE is thrown.
	    if (! any.type().equal(type())) 
		throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	/**
	 * Insert ModifyLink into an any
	 * @param any the Any object to insert into.
	 * @param value The ModifyLink to fill out the Any with.
	 */
	public static void insert(Any any, ModifyLink value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	public static TypeCode type()
	{
		if (_type == null) {
			// The four members are listed in the marshalling order used by read and write.
			StructMember[] _s = new StructMember[4];
			TypeCode _tc_timestamp_0 =
				_orb().get_primitive_tc(TCKind.tk_longlong);
			_s[0] = new StructMember("timestamp", _tc_timestamp_0, null);
			TypeCode _tc_name_0 =
				_orb().get_primitive_tc(TCKind.tk_string);
			_s[1] = new StructMember("name", _tc_name_0, null);
			TypeCode _tc_pass_on_follow_0 =
				org.omg.CosTrading.FollowOptionHelper.type();
			_s[2] =
				new StructMember("pass_on_follow", _tc_pass_on_follow_0, null);
			TypeCode _tc_limiting_follow_0 =
				org.omg.CosTrading.FollowOptionHelper.type();
			_s[3] =
				new StructMember(
					"limiting_follow",
					_tc_limiting_follow_0,
					null);
			_type = _orb().create_struct_tc(id(), "ModifyLink", _s);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:iona.com/IT_Trading/ModifyLink:1.0";
	}

}
