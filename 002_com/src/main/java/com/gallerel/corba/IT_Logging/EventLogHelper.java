/*
 * Marshalling support for EventLog references. type() lazily caches an interface TypeCode built
 * from the repository id. insert and extract tag or check an Any with that TypeCode before calling
 * write or read, and narrow converts a generic CORBA object.
 */
package com.gallerel.corba.IT_Logging;

public class EventLogHelper {

  private static java.lang.String _id = "IDL:iona.com/IT_Logging/EventLog:1.0";

  
  public static com.gallerel.corba.IT_Logging.EventLog read(org.omg.CORBA.portable.InputStream in) {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_Logging.EventLog log) {
    throw new org.omg.CORBA.MARSHAL();
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(_id, "EventLog");
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_Logging.EventLog log) {
    any.type(type());
    write(any.create_output_stream(), log);
  }

  public static com.gallerel.corba.IT_Logging.EventLog extract(org.omg.CORBA.Any any) {
    // equal compares TypeCodes exactly, unlike the alias-resolving equivalent used by the alias
    // helpers.
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id() { return _id; }

  public static EventLog narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
    // A null reference narrows to null. Otherwise a local instanceof test decides with no remote
    // call, and a failure raises BAD_PARAM.
    if (obj == null) return null;
    if (obj instanceof com.gallerel.corba.IT_Logging.EventLog) return (EventLog) obj;
    throw new org.omg.CORBA.BAD_PARAM();
  }
  public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
}
