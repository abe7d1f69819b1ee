/*
 * Converts IDL ApplicationId values, an alias of string, between Java strings and CORBA streams
 * and Anys. read and write move the raw string. type() builds the alias TypeCode from the
 * repository id and caches it. insert and extract use that TypeCode to tag and check an Any before
 * they delegate to write and read.
 */
package com.gallerel.corba.IT_Logging;

public class ApplicationIdHelper {

  private static java.lang.String _id = "IDL:iona.com/IT_Logging/ApplicationId:1.0";

  
  public static java.lang.String read(org.omg.CORBA.portable.InputStream in) {
    java.lang.String result;
    result = in.read_string();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, java.lang.String s) {
    out.write_string(s);
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.TypeCode t0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
      _type = _orb().create_alias_tc(_id, "ApplicationId", t0);
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any any, java.lang.String s) {
    any.type(type());
    write(any.create_output_stream(), s);
  }

  public static java.lang.String extract(org.omg.CORBA.Any any) {
    // equivalent resolves aliases, so an Any typed as a bare string passes this check as well.
    if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id() { return _id; }
  public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
}
