/*
 * Converts a PriorityRange struct with min and max Priority fields to and from streams and Any
 * values. Both fields go through PriorityHelper for reading, writing and TypeCodes. read, write
 * and type() all take the fields in the order min then max. The struct TypeCode is built on first
 * use and kept in a static field.
 */
package org.omg.Messaging;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PriorityRangeHelper {

  //insert
  public static void insert(Any any, PriorityRange P) {
    any.type(type());
    write(any.create_output_stream(), P);
  }

  //extract
  public static PriorityRange extract(Any any) {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  
   //TypeCode
  private static org.omg.CORBA.TypeCode _type;
  /**
   * Both members share the Priority TypeCode, so the struct is two Priority values in a row.
   */
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      StructMember[] aStructMember = new StructMember[2];
      org.omg.CORBA.TypeCode stTC = PriorityHelper.type();
      aStructMember[0] = new StructMember("min", stTC, null);
      org.omg.CORBA.TypeCode ndTC = PriorityHelper.type();
      aStructMember[1] = new StructMember("max", ndTC, null);
      _type = _orb().create_struct_tc("IDL:omg.org/Messaging/PriorityRange:1.0",
                                      "PriorityRange", aStructMember);
    }
    return _type;
  }

  /**
   * The no-argument ORB.init() returns the singleton ORB, used here only as a TypeCode factory.
   */
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  //id
  public static java.lang.String id() {
    return "IDL:omg.org/Messaging/PriorityRange:1.0";
  }

  // read
  public static PriorityRange read(InputStream inputStream) {
    PriorityRange p = new PriorityRange();
    // min is read before max to mirror write; no ordering between the two values is enforced, so
    // any pair round-trips unchanged.
    p.min = PriorityHelper.read(inputStream);
    p.max = PriorityHelper.read(inputStream);
    return p;
  }

  // write
  public static void write(OutputStream outputStream, PriorityRange priority) {
    PriorityHelper.write(outputStream, priority.min);
    PriorityHelper.write(outputStream, priority.max);
  }
}
