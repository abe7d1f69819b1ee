/*
 * Marshals InvalidParam exceptions to and from CORBA streams and Any values. write emits the
 * repository id and then the details string, and read consumes both in the same order. insert and
 * extract wrap these around an Any, and type lazily builds and caches an exception TypeCode with
 * the single details member.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidParamHelper {
   private static TypeCode _type;

   public static void insert(Any any, InvalidParam value) {
      any.type(type());
      OutputStream stream = any.create_output_stream();
      write(stream, value);
   }

   public static InvalidParam extract(Any _any) {
      // Strict equal comparison: the Any must hold exactly this exception TypeCode.
      if (!_any.type().equal(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      } else {
         InputStream istream = _any.create_input_stream();
         return read(istream);
      }
   }

   public static TypeCode type() {
      if (_type == null) {
         StructMember[] _members0 = new StructMember[1];
         _members0[0] = new StructMember("details", _orb().get_primitive_tc(TCKind.tk_string), null);
         _type = _orb().create_exception_tc("IDL:omg.org/DsLogAdmin/InvalidParam:1.0", "InvalidParam", _members0);
      }

      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/DsLogAdmin/InvalidParam:1.0";
   }

   public static InvalidParam read(InputStream istream) {
      InvalidParam value = new InvalidParam();
      // Skips the repository id. With details "bad time", the stream holds the id string and then
      // "bad time", and only the second is kept.
      istream.read_string();
      value.details = istream.read_string();
      return value;
   }

   public static void write(OutputStream ostream, InvalidParam value) {
      ostream.write_string(id());
      ostream.write_string(value.details);
   }
}
