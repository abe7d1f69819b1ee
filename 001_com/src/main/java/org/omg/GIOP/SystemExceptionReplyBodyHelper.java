/*
 * Marshals SystemExceptionReplyBody, a struct of an exception id string and two ulong fields.
 * type() builds and caches a struct TypeCode whose members appear in the same order as the fields
 * are streamed. insert and extract wrap read and write around an Any's streams after the TypeCode
 * is set or checked.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SystemExceptionReplyBodyHelper {
  public static void insert(Any a, SystemExceptionReplyBody that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static SystemExceptionReplyBody extract(Any a) {
    if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  private static TypeCode _type;

  public static TypeCode type() {
    if (_type == null) {
      // Member order here defines the struct layout and must stay in step with the field order
      // used by read and write.
      StructMember[] members = new StructMember[3];
      TypeCode __typeCode;
      {
        __typeCode = _orb().get_primitive_tc(TCKind.tk_string);
        members[0] = new StructMember(
         "exception_id",
         __typeCode,
         null);
      }
      {
        __typeCode = _orb().get_primitive_tc(TCKind.tk_ulong);
        members[1] = new StructMember(
         "minor_code_value",
         __typeCode,
         null);
      }
      {
        __typeCode = _orb().get_primitive_tc(TCKind.tk_ulong);
        members[2] = new StructMember(
         "completion_status",
         __typeCode,
         null);
      }
      _type = _orb().create_struct_tc(id(), "SystemExceptionReplyBody", members);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/GIOP/SystemExceptionReplyBody:1.0";
  }

  public static SystemExceptionReplyBody read(InputStream istream) {
    // Fields are read in declaration order: string, then the two ulongs. Java has no unsigned int,
    // so ulong values above Integer.MAX_VALUE arrive as negative ints.
    SystemExceptionReplyBody value = new SystemExceptionReplyBody();
    value.exception_id = istream.read_string();
    value.minor_code_value = istream.read_ulong();
    value.completion_status = istream.read_ulong();
    return value;
  }

  public static void write(OutputStream ostream , SystemExceptionReplyBody value) {
    // Must write the fields in exactly the order read consumes them, or the stream falls out of
    // alignment.
    ostream.write_string(value.exception_id);
    ostream.write_ulong(value.minor_code_value);
    ostream.write_ulong(value.completion_status);
  }
}
