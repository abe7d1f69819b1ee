package org.omg.MessageRouting;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for RouterList, an alias of an unbounded sequence of Router references.
 */
public class RouterListHelper {
  private static TypeCode _type;

  public static void insert(Any any, Router[] s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static Router[] extract(Any any) {
    // equivalent ignores alias names, so an Any typed as the bare Router sequence is also
    // accepted.
    if(!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    if(_type == null) {
      TypeCode tc;
      tc = RouterHelper.type();
      // Bound 0 makes the sequence unbounded.
      tc = _orb().create_sequence_tc(0, tc);
      _type = _orb().create_alias_tc(id(), "RouterList", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/MessageRouting/RouterList:1.0";
  }

  public static Router[] read(InputStream in) {
    // The ulong count lands in an int, so a count above Integer.MAX_VALUE turns negative and the
    // allocation throws NegativeArraySizeException.
    int l = in.read_ulong();
    Router[] ret = new Router[l];
    for (int i = 0; i < l; i++)
      ret[i] = RouterHelper.read(in);
    return ret;
  }

  public static void write(OutputStream out, Router[] s) {
    int l = s.length;
    out.write_ulong(l);
    for (int i = 0; i < l; i++)
      RouterHelper.write(out, s[i]);
  }

  public RouterListHelper() {
  }
}
