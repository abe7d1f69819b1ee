/*
 * Marshals ReplyStatus, a signed IDL short aliased under its own repository id, between Java
 * shorts, CORBA streams and Any values. insert stamps the Any with type() before writing. extract
 * throws BAD_TYPECODE for any Any whose TypeCode is not equivalent.
 */
package com.gallerel.corba.IT_Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ReplyStatusHelper {
  private static TypeCode _type;

  public static void insert(Any a, short that) {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }

  /**
   * equivalent ignores alias layers, so an Any typed as a plain short also passes this check.
   */
  public static short extract(Any a) {
    if (!a.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    InputStream _in = a.create_input_stream();
    return read(_in);
  }

  /**
   * Built once and then reused; _orb() relies on the singleton ORB that the no-argument ORB.init()
   * returns.
   */
  public static TypeCode type() {
    if (_type == null) {
      TypeCode tc = _orb().get_primitive_tc(TCKind.tk_short);
      _type = _orb().create_alias_tc(id(), "ReplyStatus", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_Certificate/ReplyStatus:1.0";
  }

  public static short read(InputStream in) {
    short _result = in.read_short();
    return _result;
  }

  public static void write(OutputStream out, short value) {
    out.write_short(value);
  }
}
