/*
 * Marshals IDL EventParameters, an alias of a sequence of Any, as Java Any arrays by handing
 * stream work to AnySeqHelper. type() wraps AnySeqHelper's TypeCode in a cached alias, which
 * insert and extract use to tag and check an Any.
 */
package com.gallerel.corba.IT_Logging;

public class EventParametersHelper {

  private static java.lang.String _id = "IDL:iona.com/IT_Logging/EventParameters:1.0";

  
  public static org.omg.CORBA.Any[] read(org.omg.CORBA.portable.InputStream in) {
    org.omg.CORBA.Any[] result;
    result = org.omg.CORBA.AnySeqHelper.read(in);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CORBA.Any[] parameters) {
    org.omg.CORBA.AnySeqHelper.write(out, parameters);
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      // Reusing AnySeqHelper.type() keeps the alias content identical to what AnySeqHelper reads
      // and writes.
      org.omg.CORBA.TypeCode t0 = org.omg.CORBA.AnySeqHelper.type();
      _type = _orb().create_alias_tc(_id, "EventParameters", t0);
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any any, org.omg.CORBA.Any[] parameters) {
    any.type(type());
    write(any.create_output_stream(), parameters);
  }

  public static org.omg.CORBA.Any[] extract(org.omg.CORBA.Any any) {
    // Because equivalent resolves aliases, an Any typed as a bare sequence of Any also passes.
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id() { return _id; }
  public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
}
