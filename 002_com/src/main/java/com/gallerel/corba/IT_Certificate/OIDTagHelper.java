/*
 * Marshals an OIDTag, an unsigned short carried in a Java short, to and from CORBA streams and Any
 * values. Its TypeCode is an alias over UShortHelper's type, and read and write both delegate to
 * UShortHelper. The wire format is therefore the same as UShort's.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// In IDL alias of unsigned short
//
public class OIDTagHelper {
  private static TypeCode _type;

  public static void insert(Any a, short that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }

  public static short extract(Any a) {
    if (!a.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    InputStream _in = a.create_input_stream();
    return read(_in);
  }

  /**
   * Built on the first call and cached in _type; nothing resets it afterwards.
   */
  public static TypeCode type() {
    if (_type == null) {
      TypeCode tc = UShortHelper.type();
      _type = _orb().create_alias_tc(id(), "OIDTag", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/OIDTag:1.0";
  }

  /**
   * The value is unsigned on the wire, so anything above 32767 comes back negative: 65535 reads as
   * -1.
   */
  public static short read(InputStream in) {
    short _result = UShortHelper.read(in);
    return _result;
  }

  public static void write(OutputStream out, short value) {
    UShortHelper.write(out, value);
  }
}
