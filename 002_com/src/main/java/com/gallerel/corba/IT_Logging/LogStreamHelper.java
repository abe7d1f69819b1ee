/*
 * Marshalling support for LogStream references, the type that EventLog.register_stream takes and
 * PrecisionLogStream extends. type() caches an interface TypeCode built from the repository id.
 * insert and extract tag or check an Any with it around write and read, and narrow converts a
 * generic CORBA object.
 */
package com.gallerel.corba.IT_Logging;

public class LogStreamHelper {

  private static java.lang.String _id = "IDL:iona.com/IT_Logging/LogStream:1.0";

  
  public static com.gallerel.corba.IT_Logging.LogStream read(org.omg.CORBA.portable.InputStream in) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_Logging.LogStream stream) {
    throw new org.omg.CORBA.MARSHAL();
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(_id, "LogStream");
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_Logging.LogStream stream) {
    any.type(type());
    write(any.create_output_stream(), stream);
  }

  public static com.gallerel.corba.IT_Logging.LogStream extract(org.omg.CORBA.Any any) {
    // Exact equal check, stricter than the alias-resolving equivalent in the alias helpers.
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id() { return _id; }

  public static LogStream narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
    // A null reference narrows to null. A PrecisionLogStream also passes because it extends
    // LogStream, and other objects raise BAD_PARAM.
    if (obj == null) return null;
    if (obj instanceof com.gallerel.corba.IT_Logging.LogStream) return (LogStream) obj;
    throw new org.omg.CORBA.BAD_PARAM();
  }
  public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
}
