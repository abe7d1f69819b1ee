/*
 * Marshals the IIOP 1.1 profile body, which is the 1.0 layout of version, host, port and object
 * key followed by a components field. Nested fields go to VersionHelper and to the
 * object_keyHelper and componentsHelper from ProfileBody_1_1Package, which is a different package
 * from the one the 1.0 helper uses. The struct TypeCode is assembled once from those helpers'
 * TypeCodes and cached for insert and extract. ProfileBody_1_2Helper reuses this class for both
 * its TypeCode and its encoding.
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
import org.omg.IIOP.ProfileBody_1_1Package.componentsHelper;
import org.omg.IIOP.ProfileBody_1_1Package.object_keyHelper;

public class ProfileBody_1_1Helper {
   public static void insert(Any any, ProfileBody_1_1 value) {
      any.type(type());
      OutputStream output = any.create_output_stream();
      write(output, value);
   }

   public static ProfileBody_1_1 extract(Any any) {
      // extract demands exact equality, so an Any typed with the 1.2 alias TypeCode does not pass
      // here, even though the payload layout is identical.
      if (!any.type().equal(type()))
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      InputStream input = any.create_input_stream();
      return read(input);
   }

   private static TypeCode _type;

   public static TypeCode type() {
      if (_type == null) {
         StructMember members[] = new StructMember[5];

         TypeCode _tc = null;
         _tc = VersionHelper.type();
         members[0] = new StructMember("iiop_version", _tc, null);

         _tc = _orb().get_primitive_tc(TCKind.tk_string);
         members[1] = new StructMember("host", _tc, null);

         _tc = _orb().get_primitive_tc(TCKind.tk_ushort);
         members[2] = new StructMember("port", _tc, null);

         _tc = object_keyHelper.type();
         members[3] = new StructMember("object_key", _tc, null);

         _tc = componentsHelper.type();
         members[4] = new StructMember("components", _tc, null);

         _tc = _orb().create_struct_tc(id(), "ProfileBody_1_1", members);
         _type = _tc;
      }
      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/IIOP/ProfileBody_1_1:1.0";
   }

   public static ProfileBody_1_1 read(InputStream input) {
      ProfileBody_1_1 _value = new ProfileBody_1_1();
      _value.iiop_version = VersionHelper.read(input);
      _value.host = input.read_string();
      _value.port = input.read_ushort();
      _value.object_key = object_keyHelper.read(input);
      // components is read last, after the fields shared with 1.0, matching members[4] in type().
      _value.components = componentsHelper.read(input);
      return _value;
   }

   public static void write(OutputStream output, ProfileBody_1_1 value) {
      VersionHelper.write(output, value.iiop_version);
      output.write_string(value.host);
      output.write_ushort(value.port);
      object_keyHelper.write(output, value.object_key);
      componentsHelper.write(output, value.components);
   }

}
