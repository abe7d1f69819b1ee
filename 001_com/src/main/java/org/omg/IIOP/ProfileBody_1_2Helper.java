/*
 * Gives the IIOP 1.2 profile body its own repository id and name as an alias of the 1.1 struct
 * TypeCode. It reuses ProfileBody_1_1 as the value class and ProfileBody_1_1Helper for all stream
 * encoding. The alias TypeCode is built on the first call and cached.
 */
package org.omg.IIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProfileBody_1_2Helper {
   public static void insert(Any any, ProfileBody_1_1 value) {
      any.type(type());
      OutputStream output = any.create_output_stream();
      write(output, value);
   }

   public static ProfileBody_1_1 extract(Any any) {
      // equivalent() looks through alias TypeCodes, so an Any tagged with either this alias or the
      // plain 1.1 struct TypeCode is accepted.
      if (!any.type().equivalent(type()))
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      InputStream input = any.create_input_stream();
      return read(input);
   }

   private static TypeCode _type = null;

   public static TypeCode type() {
      if (_type == null) {
         TypeCode _tc = null;
         _tc = ProfileBody_1_1Helper.type();
         _type = _orb().create_alias_tc("IDL:omg.org/IIOP/ProfileBody_1_2:1.0", "ProfileBody_1_2", _tc);
      }
      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/IIOP/ProfileBody_1_2:1.0";
   }

   public static ProfileBody_1_1 read(InputStream input) {
      return ProfileBody_1_1Helper.read(input);
   }

   public static void write(OutputStream output, ProfileBody_1_1 value) {
      ProfileBody_1_1Helper.write(output, value);
   }

}
