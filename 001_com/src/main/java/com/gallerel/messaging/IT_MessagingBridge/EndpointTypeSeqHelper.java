/*
 * Marshals sequences of EndpointType shorts as a ulong length followed by that many shorts, and
 * builds the EndpointTypeSeq alias over an unbounded sequence of the EndpointType alias.
 */
package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointTypeSeqHelper {
  private static TypeCode _type;

  public static void insert(Any any, short[] s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static short[] extract(Any any) {
    if(!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    if(_type == null) {
      TypeCode tc;
      tc = EndpointTypeHelper.type();
      // Bound 0 makes the sequence unbounded, and the element TypeCode is the one
      // EndpointTypeHelper caches.
      tc = _orb().create_sequence_tc(0, tc);
      _type = _orb().create_alias_tc(id(), "EndpointTypeSeq", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_MessagingBridge/EndpointTypeSeq:1.0";
  }

  public static short[] read(InputStream in) {
    // The ulong length lands in a Java int and sizes the array, so three elements arrive as 3
    // followed by three shorts.
    int l = in.read_ulong();
    short[] ret = new short[l];
    in.read_short_array(ret, 0, l);
    return ret;
  }

  public static void write(OutputStream out, short[] s) {
    int l = s.length;
    out.write_ulong(l);
    out.write_short_array(s, 0, l);
  }

  public EndpointTypeSeqHelper() {
  }
}
