/*
 * Moves IDL EventId values, an alias of unsigned long, between Java ints and CORBA streams and
 * Anys. insert and extract use a lazily cached alias TypeCode.
 */
package com.gallerel.corba.IT_Logging;

public class EventIdHelper {

  private static java.lang.String _id = "IDL:iona.com/IT_Logging/EventId:1.0";

  
  /**
   * unsigned long maps to a Java int with the same bits, so an id of 4294967295 comes back as -1.
   */
  public static int read(org.omg.CORBA.portable.InputStream in) {
    int result;
    result = in.read_ulong();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, int i) {
    out.write_ulong(i);
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.TypeCode t0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
      _type = _orb().create_alias_tc(_id, "EventId", t0);
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any any, int i) {
    any.type(type());
    write(any.create_output_stream(), i);
  }

  public static int extract(org.omg.CORBA.Any any) {
    // The check resolves aliases, so an Any typed as a plain unsigned long is accepted too.
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id() { return _id; }
  public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
}
