/*
 * Marshals UShort, an IDL unsigned short alias held in a Java short, through CORBA streams and Any
 * values. OIDTagHelper builds its TypeCode and stream code on this class. Changing read, write or
 * type() here therefore changes OIDTag too.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UShortHelper {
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
   * Cached after the first call, so later calls return the same TypeCode.
   */
  public static TypeCode type() {
    if (_type == null) {
      TypeCode tc = _orb().get_primitive_tc(TCKind.tk_ushort);
      _type = _orb().create_alias_tc(id(), "UShort", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/UShort:1.0";
  }

  public static short read(InputStream in) {
    short _result = in.read_ushort();
    return _result;
  }

  /**
   * The short's 16 bits go out unchanged, so -1 is sent as 65535.
   */
  public static void write(OutputStream out, short value) {
    out.write_ushort(value);
  }
}
