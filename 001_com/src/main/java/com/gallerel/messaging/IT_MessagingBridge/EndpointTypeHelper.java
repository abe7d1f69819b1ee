/*
 * Marshals the EndpointType value, a plain IDL short, to and from CDR streams and Any values, and
 * supplies its alias TypeCode built over the primitive short TypeCode.
 */
package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointTypeHelper {
  private static TypeCode _type;

  public static void insert(Any any, short s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static short extract(Any any) {
    // equivalent() looks through aliases, so an Any typed as a plain short also passes this check.
    if(!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    // Built on the first call and cached in _type, and each _orb() call goes through the singleton
    // ORB.init().
    if(_type == null) {
      TypeCode tc;
      tc = _orb().get_primitive_tc(TCKind.tk_short);
      _type = _orb().create_alias_tc(id(), "EndpointType", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_MessagingBridge/EndpointType:1.0";
  }

  public static short read(InputStream in) {
    return in.read_short();
  }

  public static void write(OutputStream out, short s) {
    out.write_short(s);
  }

  public EndpointTypeHelper() {
  }
}
