/*
 * Marshals the EventHeader struct. write sends fixed_header and then variable_header, each through
 * its own helper. read takes them back in the same order into a new EventHeader. type() builds a
 * two-member struct TypeCode from the member helpers' TypeCodes, and caches it.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Generated from IDL struct "EventHeader"
*/
public class EventHeaderHelper
{
  private static TypeCode _type;

	public EventHeaderHelper() { }

	public static void insert(Any any, EventHeader value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	 public static EventHeader extract(Any any) {
		// Strict equal(), so an Any typed with an alias of EventHeader is rejected.
		if(!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if(_type == null) {
			// Member order here must match the field order that read and write use.
			StructMember[] _s23 = new StructMember[2];
			TypeCode _tc_fixed_header24_0 = FixedEventHeaderHelper.type();
			_s23[0] = new StructMember("fixed_header", _tc_fixed_header24_0, null);
			TypeCode _tc_variable_header25_0 = OptionalHeaderFieldsHelper.type();
			_s23[1] = new StructMember("variable_header", _tc_variable_header25_0, null);

			_type = _orb().create_struct_tc("IDL:omg.org/CosNotification/EventHeader:1.0", "EventHeader", _s23);
		}
		return _type;
	}

  public static ORB _orb() { return ORB.init(); } 
  public static String id(){  return "IDL:omg.org/CosNotification/EventHeader:1.0"; } 

	public static EventHeader read(InputStream _stream) {

		// The fields must be read in the order they were written; swapping them would mis-parse
		// the stream.
		EventHeader value = new EventHeader();
		value.fixed_header = FixedEventHeaderHelper.read(_stream);
		value.variable_header = OptionalHeaderFieldsHelper.read(_stream);
		return value;
	}

	public static void write(OutputStream _stream, EventHeader value) {
		// Neither value nor its fields are checked for null before they are handed to the member
		// helpers.
		FixedEventHeaderHelper.write(_stream, value.fixed_header);
		OptionalHeaderFieldsHelper.write(_stream, value.variable_header);
	}
}
