/*
 * Converts a RoutingTypeRange struct with min and max RoutingType fields to and from streams and
 * Any values. Each field is handled by RoutingTypeHelper, and read, write and type() all use the
 * order min then max. The struct TypeCode is created on first call to type() and reused
 * afterwards.
 */
package org.omg.Messaging;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RoutingTypeRangeHelper {

  //insert
  public static void insert(Any any, RoutingTypeRange R) {
    any.type(type());
    write(any.create_output_stream(), R);
  }

  //extract
  public static RoutingTypeRange extract(Any any) {
    // An Any holding any other type, including an alias of this struct, fails the exact equal
    // check and raises BAD_TYPECODE.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  
   //TypeCode
  private static org.omg.CORBA.TypeCode _type;
  /**
   * Both members reuse the RoutingType TypeCode, so the encoded struct is simply two RoutingType
   * values.
   */
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      StructMember[] aStructMember = new StructMember[2];
      org.omg.CORBA.TypeCode stTC = RoutingTypeHelper.type();
      aStructMember[0] = new StructMember("min", stTC, null);
      org.omg.CORBA.TypeCode ndTC = RoutingTypeHelper.type();
      aStructMember[1] = new StructMember("max", ndTC, null);
      _type = _orb().create_struct_tc("IDL:omg.org/Messaging/RoutingTypeRange:1.0",
                                      "RoutingTypeRange", aStructMember);
    }
    return _type;
  }

  /**
   * The no-argument ORB.init() returns the singleton ORB, which suffices for creating TypeCodes.
   */
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  //id
  public static java.lang.String id() {
    return "IDL:omg.org/Messaging/RoutingTypeRange:1.0";
  }

  // read
  public static RoutingTypeRange read(InputStream inputStream) {
    RoutingTypeRange p = new RoutingTypeRange();
    // The read order must match write, since the stream holds only the two values with nothing to
    // tell them apart.
    p.min = RoutingTypeHelper.read(inputStream);
    p.max = RoutingTypeHelper.read(inputStream);
    return p;
  }

  // write
  public static void write(OutputStream outputStream, RoutingTypeRange routingTypeRange) {
    RoutingTypeHelper.write(outputStream, routingTypeRange.min);
    RoutingTypeHelper.write(outputStream, routingTypeRange.max);
  }
}
