/*
 * Moves IDL EventPriority values, an alias of unsigned short, between Java shorts and CORBA
 * streams and Anys. insert and extract use a lazily cached alias TypeCode.
 */
package com.gallerel.corba.IT_Logging;

public class EventPriorityHelper {

  private static java.lang.String _id = "IDL:iona.com/IT_Logging/EventPriority:1.0";

  
  /**
   * unsigned short maps to a Java short with the same bits, so a priority of 40000 reads as
   * -25536, and numeric comparisons need a 0xFFFF mask to see the unsigned value.
   */
  public static short read(org.omg.CORBA.portable.InputStream in) {
    short result;
    result = in.read_ushort();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, short s) {
    out.write_ushort(s);
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.TypeCode t0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
      _type = _orb().create_alias_tc(_id, "EventPriority", t0);
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any any, short s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static short extract(org.omg.CORBA.Any any) {
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id() { return _id; }
  public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
}
