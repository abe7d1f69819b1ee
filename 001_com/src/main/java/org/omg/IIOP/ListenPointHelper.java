/*
 * Encodes a host/port pair as a CORBA struct: the host as a string, then the port as an unsigned
 * short. read and write must keep the same field order as the members array in type(), because the
 * stream carries no field names. The TypeCode is built once from ORB primitive TypeCodes and
 * cached, and both insert and extract go through it.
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

public class ListenPointHelper {
   public static void insert(Any any, ListenPoint value) {
      any.type(type());
      OutputStream output = any.create_output_stream();
      write(output, value);
   }

   public static ListenPoint extract(Any any) {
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
         _tc = _orb().get_primitive_tc(TCKind.tk_string);
         members[0] = new StructMember("host", _tc, null);

         _tc = _orb().get_primitive_tc(TCKind.tk_ushort);
         members[1] = new StructMember("port", _tc, null);

         _tc = _orb().create_struct_tc(id(), "ListenPoint", members);
         _type = _tc;
      }
      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/IIOP/ListenPoint:1.0";
   }

   public static ListenPoint read(InputStream input) {
      ListenPoint _value = new ListenPoint();
      _value.host = input.read_string();
      // read_ushort returns a signed Java short, so ports above 32767 appear negative; for
      // example, 40000 is held as -25536.
      _value.port = input.read_ushort();
      return _value;
   }

   public static void write(OutputStream output, ListenPoint value) {
      output.write_string(value.host);
      output.write_ushort(value.port);
   }

}
