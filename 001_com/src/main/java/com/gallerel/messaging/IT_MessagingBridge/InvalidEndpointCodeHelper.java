/*
 * Marshals the InvalidEndpointCode value, a short aliased under its own repository id, through
 * streams and Any values. InvalidEndpointHelper uses its TypeCode and its read and write for the
 * exception's code member.
 */
package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidEndpointCodeHelper {
  private static TypeCode _type;

  public static void insert(Any any, short s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static short extract(Any any) {
    // equivalent() ignores aliases, so an Any holding a plain short or an EndpointType also
    // passes.
    if(!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    // The TypeCode is created lazily and cached, and a short is written as a single CDR short with
    // no length prefix.
    if(_type == null) {
      TypeCode tc;
      tc = _orb().get_primitive_tc(TCKind.tk_short);
      _type = _orb().create_alias_tc(id(), "InvalidEndpointCode", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_MessagingBridge/InvalidEndpointCode:1.0";
  }

  public static short read(InputStream in) {
    return in.read_short();
  }

  public static void write(OutputStream out, short s) {
    out.write_short(s);
  }

  public InvalidEndpointCodeHelper() {
  }
}
