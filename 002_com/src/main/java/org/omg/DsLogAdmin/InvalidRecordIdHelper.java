/*
 * Carries InvalidRecordId across CORBA streams and Any values. With no members, write sends only
 * the repository id, and read reads one string and builds a new instance. insert and extract wrap
 * these in an Any, and extract demands a TypeCode equal to the cached one from type, otherwise
 * throwing BAD_TYPECODE.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidRecordIdHelper {
   private static TypeCode _type;

   public static void insert(Any any, InvalidRecordId value) {
      any.type(type());
      OutputStream stream = any.create_output_stream();
      write(stream, value);
   }

   public static InvalidRecordId extract(Any _any) {
      if (!_any.type().equal(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      } else {
         InputStream istream = _any.create_input_stream();
         return read(istream);
      }
   }

   public static TypeCode type() {
      // Built once and then reused for every later call.
      if (_type == null) {
         StructMember[] _members0 = new StructMember[0];
         _type = _orb().create_exception_tc("IDL:omg.org/DsLogAdmin/InvalidRecordId:1.0", "InvalidRecordId", _members0);
      }

      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/DsLogAdmin/InvalidRecordId:1.0";
   }

   public static InvalidRecordId read(InputStream istream) {
      InvalidRecordId value = new InvalidRecordId();
      // The id is consumed and dropped; any reason text was never written.
      istream.read_string();
      return value;
   }

   public static void write(OutputStream ostream, InvalidRecordId value) {
      ostream.write_string(id());
   }
}
