/*
 * Marshalling helpers for AdminProperties, an alias of a Property sequence. read and write defer
 * entirely to PropertySeqHelper. type() wraps the PropertySeq TypeCode in an alias TypeCode,
 * builds it once and caches it.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Generated from IDL alias "AdminProperties"
*/
public class AdminPropertiesHelper
{
  /**
   * Cached alias TypeCode, built on the first call to type().
   */
  private static TypeCode _type;

	public AdminPropertiesHelper() { }

	public static void insert(Any any, Property[] value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	 public static Property[] extract(Any any) {
		// equivalent() looks through aliases, so an Any typed as the plain Property sequence is
		// also accepted.
		if(!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if(_type == null) {
			// The wrapped content TypeCode comes from PropertySeqHelper, which builds its own on
			// demand.
			TypeCode _tc_td_0 = PropertySeqHelper.type();
			_type = _orb().create_alias_tc("IDL:omg.org/CosNotification/AdminProperties:1.0", "AdminProperties", _tc_td_0 );
		}
		return _type;
	}

  public static ORB _orb() { return ORB.init(); }
  public static String id(){  return "IDL:omg.org/CosNotification/AdminProperties:1.0"; }

	/**
	 * Because the value is only an alias, its wire form is exactly the PropertySeq encoding.
	 */
	public static Property[] read(InputStream _stream) {
		Property[] value;
		value = PropertySeqHelper.read(_stream);
		return value;
	}

	public static void write(OutputStream _stream, Property[] value) {
		PropertySeqHelper.write(_stream, value);
	}
}
