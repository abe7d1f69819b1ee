/*
 * Marshals a two-octet version number, major then minor, to and from CORBA streams and Any values.
 * The ProfileBody helpers use its TypeCode and its read and write for their first field. type()
 * builds the struct from two octet primitives once and caches it.
 */
package org.omg.IIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class VersionHelper {
   public static void insert(Any any, Version value) {
      any.type(type());
      OutputStream output = any.create_output_stream();
      write(output, value);
   }

   public static Version extract(Any any) {
      if (!any.type().equal(type()))
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      InputStream input = any.create_input_stream();
      return read(input);
   }

   private static TypeCode _type;

   public static TypeCode type() {
      if (_type == null) {
         StructMember members[] = new StructMember[2];

         TypeCode _tc = null;
         _tc = _orb().get_primitive_tc(TCKind.tk_octet);
         members[0] = new StructMember("major", _tc, null);

         _tc = _orb().get_primitive_tc(TCKind.tk_octet);
         members[1] = new StructMember("minor", _tc, null);

         _tc = _orb().create_struct_tc(id(), "Version", members);
         _type = _tc;
      }
      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/IIOP/Version:1.0";
   }

   public static Version read(InputStream input) {
      Version _value = new Version();
      // Octets map to Java byte, which is signed, so a raw value of 200 is held as -56; masking
      // with 0xFF recovers 200.
      _value.major = input.read_octet();
      _value.minor = input.read_octet();
      return _value;
   }

   public static void write(OutputStream output, Version value) {
      // The fields are written in the same major-then-minor order that read() expects.
      output.write_octet(value.major);
      output.write_octet(value.minor);
   }

}
