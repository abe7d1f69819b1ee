/*
 * Marshals the GSSUPAuthData struct, a password string followed by a domain string, to and from
 * CDR streams and Any values. read and write use that fixed order, type() lazily builds and caches
 * the two-member struct TypeCode, and insert and extract pair that TypeCode with the stream
 * methods.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class GSSUPAuthDataHelper {
   private static TypeCode _type;

   public static void insert(Any a, GSSUPAuthData that) {
      a.type(type());
      write(a.create_output_stream(), that);
   }

   public static GSSUPAuthData extract(Any a) {
      // Exact TypeCode equality is required, so aliased TypeCodes are rejected with BAD_TYPECODE.
      if(!a.type().equal(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      } else {
         return read(a.create_input_stream());
      }
   }

   public static TypeCode type() {
      if(_type == null) {
         // Two string members in wire order: password first, then domain.
         StructMember[] _members = new StructMember[2];
         TypeCode _tcOf_members0 = null;
         _tcOf_members0 = _orb().get_primitive_tc(TCKind.tk_string);
         _members[0] = new StructMember("password", _tcOf_members0, null);
         TypeCode _tcOf_members1 = null;
         _tcOf_members1 = _orb().get_primitive_tc(TCKind.tk_string);
         _members[1] = new StructMember("domain", _tcOf_members1, null);
         _type = _orb().create_struct_tc(id(), "GSSUPAuthData", _members);
      }

      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CSI/GSSUPAuthData:1.0";
   }

   public static GSSUPAuthData read(InputStream istream) {
      GSSUPAuthData value = new GSSUPAuthData();
      // Must read in the same order write uses; reversing it would put the domain into password.
      value.password = istream.read_string();
      value.domain = istream.read_string();
      return value;
   }

   public static void write(OutputStream ostream, GSSUPAuthData value) {
      ostream.write_string(value.password);
      ostream.write_string(value.domain);
   }
}
