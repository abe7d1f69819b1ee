package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for BridgeNameSeq, an alias of an unbounded sequence of BridgeName.
 */
public class BridgeNameSeqHelper {
  /**
   * Built on the first call to type() and cached from then on.
   */
  private static TypeCode _type;

  public static void insert(Any any, String[] s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static String[] extract(Any any) {
    if(!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  /**
   * Nests alias BridgeNameSeq over an unbounded sequence, bound 0, of the BridgeName alias over
   * string.
   */
  public static TypeCode type() {
    if(_type == null) {
      TypeCode tc;
      tc = BridgeNameHelper.type();
      tc = _orb().create_sequence_tc(0, tc);
      _type = _orb().create_alias_tc(id(), "BridgeNameSeq", tc);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_MessagingBridge/BridgeNameSeq:1.0";
  }

  /**
   * Reads the ulong count, then that many strings. For example, count 2 followed by "a" and "b"
   * gives a two-element array.
   */
  public static String[] read(InputStream in) {
    int l = in.read_ulong();
    String[] ret = new String[l];
    for (int i = 0; i < l; i++)
      ret[i] = BridgeNameHelper.read(in);
    return ret;
  }

  public static void write(OutputStream out, String[] s) {
    int l = s.length;
    // The count goes first, matching read; the elements follow in array order.
    out.write_ulong(l);
    for (int i = 0; i < l; i++)
      BridgeNameHelper.write(out, s[i]);
  }

  public BridgeNameSeqHelper() {
  }
}
