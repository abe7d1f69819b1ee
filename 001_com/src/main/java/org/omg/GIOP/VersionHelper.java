/*
 * Marshals the GIOP Version struct, a major and a minor octet, to and from CORBA streams and Any
 * values. type() builds and caches a struct TypeCode listing the two members in stream order. read
 * and write move exactly two octets, major first. insert and extract wrap them around an Any's
 * streams after the TypeCode is set or checked.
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

public class VersionHelper {
  public static void insert(Any a, Version that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static Version extract(Any a) {
    // The Any must already hold a TypeCode equal to the Version struct type; otherwise
    // BAD_TYPECODE is raised before anything is read.
    if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  private static TypeCode _type;

  public static TypeCode type() {
    if (_type == null) {
      // The member order here defines the struct layout: major, then minor.
      StructMember[] members = new StructMember[2];
      TypeCode __typeCode;
      {
        __typeCode = _orb().get_primitive_tc(TCKind.tk_octet);
        members[0] = new StructMember(
         "major",
         __typeCode,
         null);
      }
      {
        __typeCode = _orb().get_primitive_tc(TCKind.tk_octet);
        members[1] = new StructMember(
         "minor",
         __typeCode,
         null);
      }
      _type = _orb().create_struct_tc(id(), "Version", members);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/GIOP/Version:1.0";
  }

  public static Version read(InputStream istream) {
    Version value = new Version();
    // Octets map to Java bytes, so values above 127 appear negative.
    value.major = istream.read_octet();
    value.minor = istream.read_octet();
    return value;
  }

  public static void write(OutputStream ostream , Version value) {
    // The field order must match read: major first, then minor.
    ostream.write_octet(value.major);
    ostream.write_octet(value.minor);
  }
}
