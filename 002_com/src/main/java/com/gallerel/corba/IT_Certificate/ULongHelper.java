/*
 * Marshals ULong, an IDL unsigned long alias held in a Java int, through CORBA streams and Any
 * values. The TypeCode is built lazily from tk_ulong and cached in _type. extract checks TypeCode
 * equivalence first and throws BAD_TYPECODE on a mismatch.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ULongHelper {
  private static TypeCode _type;

  public static void insert(Any a, int that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }

  public static int extract(Any a) {
    if (!a.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    InputStream _in = a.create_input_stream();
    return read(_in);
  }

  public static TypeCode type() {
    if (_type == null) {
      TypeCode tc = _orb().get_primitive_tc(TCKind.tk_ulong);
      _type = _orb().create_alias_tc(id(), "ULong", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/ULong:1.0";
  }

  /**
   * All 32 bits are kept as they are, so 4294967295 reads back as -1.
   */
  public static int read(InputStream in) {
    int _result = in.read_ulong();
    return _result;
  }

  public static void write(OutputStream out, int value) {
    out.write_ulong(value);
  }
}
