/*
 * Marshals PrecisionTimestamp structs field by field and describes them with a cached struct
 * TypeCode. insert tags an Any with that TypeCode before writing, and extract checks it with equal
 * before reading.
 */
package com.gallerel.corba.IT_Logging;

public class PrecisionTimestampHelper {

  private static java.lang.String _id = "IDL:iona.com/IT_Logging/PrecisionTimestamp:1.0";

  
  public static com.gallerel.corba.IT_Logging.PrecisionTimestamp read(org.omg.CORBA.portable.InputStream in) {
    com.gallerel.corba.IT_Logging.PrecisionTimestamp result = new com.gallerel.corba.IT_Logging.PrecisionTimestamp();
    // Fields are read seconds first, then nanoseconds, and this order must match write and the
    // member order in type(). Both fields are unsigned long, so 3000000000 seconds reads as
    // -1294967296.
    result.seconds = in.read_ulong();
    result.nanoseconds = in.read_ulong();
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_Logging.PrecisionTimestamp timestamp) {
    out.write_ulong(timestamp.seconds);
    out.write_ulong(timestamp.nanoseconds);
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      // Builds the two members in wire order, each with a tk_ulong TypeCode and a null type_def.
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
      _members0[0] = new org.omg.CORBA.StructMember(
          "seconds",
          _tcOf_members0,
          null);
      _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
      _members0[1] = new org.omg.CORBA.StructMember(
          "nanoseconds",
          _tcOf_members0,
          null);
      _type = _orb().create_struct_tc(_id, "PrecisionTimestamp", _members0);
    }
    return _type;
  }

  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_Logging.PrecisionTimestamp timestamp) {
    any.type(type());
    write(any.create_output_stream(), timestamp);
  }

  public static com.gallerel.corba.IT_Logging.PrecisionTimestamp extract(org.omg.CORBA.Any any) {
    // Exact equal check: an Any typed as any other struct is rejected, even one with the same two
    // ulong members, because the repository id differs.
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id() { return _id; }
  public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); }
}
