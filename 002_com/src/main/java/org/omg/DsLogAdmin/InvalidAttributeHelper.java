/*
 * Marshals InvalidAttribute exceptions to and from CORBA streams and Any values. write emits the
 * repository id, then the attribute name as a string, then the value as an Any, and read consumes
 * the same three items in that order. insert and extract wrap write and read around an Any, and
 * type lazily builds and caches an exception TypeCode describing the two members.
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

public class InvalidAttributeHelper {
   private static TypeCode _type;

   public static void insert(Any any, InvalidAttribute value) {
      any.type(type());
      OutputStream stream = any.create_output_stream();
      write(stream, value);
   }

   public static InvalidAttribute extract(Any _any) {
      // equal, unlike equivalent, does not look through aliases, so the Any's TypeCode must match
      // this exception TypeCode exactly.
      if (!_any.type().equal(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      } else {
         InputStream istream = _any.create_input_stream();
         return read(istream);
      }
   }

   public static TypeCode type() {
      if (_type == null) {
         StructMember[] _members0 = new StructMember[2];
         _members0[0] = new StructMember("attr_name", _orb().get_primitive_tc(TCKind.tk_string), null);
         TypeCode _anyTypeCode0 = _orb().get_primitive_tc(TCKind.tk_any);
         _members0[1] = new StructMember("value", _anyTypeCode0, null);
         _type = _orb().create_exception_tc("IDL:omg.org/DsLogAdmin/InvalidAttribute:1.0", "InvalidAttribute", _members0);
      }

      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/DsLogAdmin/InvalidAttribute:1.0";
   }

   public static InvalidAttribute read(InputStream istream) {
      InvalidAttribute value = new InvalidAttribute();
      // Consumes the leading repository id so the next reads land on the members.
      istream.read_string();
      value.attr_name = istream.read_string();
      value.value = istream.read_any();
      return value;
   }

   public static void write(OutputStream ostream, InvalidAttribute value) {
      ostream.write_string(id());
      ostream.write_string(value.attr_name);
      ostream.write_any(value.value);
   }
}
