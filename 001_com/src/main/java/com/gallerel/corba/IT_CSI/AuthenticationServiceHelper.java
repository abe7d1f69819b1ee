/*
 * Marshals the AuthenticationService struct, which has two association-option fields, two strings
 * and a GSSUP credentials object reference, and also wraps it in CORBA Any values. read and write
 * go through the fields in declaration order, using AssociationOptionsHelper for support and
 * requires, plain string calls for client_authentication_mech and target_name, and
 * AuthenticateGSSUPCredentialsHelper for as_object. type() builds the struct TypeCode with five
 * members the first time it is asked and keeps it in a static field for insert and extract.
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
import org.omg.CSIIOP.AssociationOptionsHelper;

public class AuthenticationServiceHelper {
   private static TypeCode _type;

   public static void insert(Any a, AuthenticationService that) {
      a.type(type());
      write(a.create_output_stream(), that);
   }

   public static AuthenticationService extract(Any a) {
      // Requires an exact TypeCode match, so an alias of this struct fails with BAD_TYPECODE.
      if(!a.type().equal(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      } else {
         return read(a.create_input_stream());
      }
   }

   public static TypeCode type() {
      if(_type == null) {
         // Five members, in the same order read and write use; a new field must be added here and
         // in both methods at the same position.
         StructMember[] _members = new StructMember[5];
         TypeCode _tcOf_members0 = null;
         _tcOf_members0 = AssociationOptionsHelper.type();
         _members[0] = new StructMember("support", _tcOf_members0, null);
         TypeCode _tcOf_members1 = null;
         _tcOf_members1 = AssociationOptionsHelper.type();
         _members[1] = new StructMember("requires", _tcOf_members1, null);
         TypeCode _tcOf_members2 = null;
         // A primitive string TypeCode has no length bound.
         _tcOf_members2 = _orb().get_primitive_tc(TCKind.tk_string);
         _members[2] = new StructMember("client_authentication_mech", _tcOf_members2, null);
         TypeCode _tcOf_members3 = null;
         _tcOf_members3 = _orb().get_primitive_tc(TCKind.tk_string);
         _members[3] = new StructMember("target_name", _tcOf_members3, null);
         TypeCode _tcOf_members4 = null;
         _tcOf_members4 = AuthenticateGSSUPCredentialsHelper.type();
         _members[4] = new StructMember("as_object", _tcOf_members4, null);
         // The repository id from id() goes into the TypeCode, so Any values are matched on that
         // id.
         _type = _orb().create_struct_tc(id(), "AuthenticationService", _members);
      }

      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CSI/AuthenticationService:1.0";
   }

   /**
    * For example, a stream holding support, requires, "mech", "target" and then a reference
    * decodes with "mech" in client_authentication_mech and "target" in target_name; swapping the
    * two string reads would silently swap those fields.
    */
   public static AuthenticationService read(InputStream istream) {
      AuthenticationService value = new AuthenticationService();
      value.support = AssociationOptionsHelper.read(istream);
      value.requires = AssociationOptionsHelper.read(istream);
      value.client_authentication_mech = istream.read_string();
      value.target_name = istream.read_string();
      value.as_object = AuthenticateGSSUPCredentialsHelper.read(istream);
      return value;
   }

   public static void write(OutputStream ostream, AuthenticationService value) {
      AssociationOptionsHelper.write(ostream, value.support);
      AssociationOptionsHelper.write(ostream, value.requires);
      ostream.write_string(value.client_authentication_mech);
      ostream.write_string(value.target_name);
      // The object reference is written last, matching the final read in read.
      AuthenticateGSSUPCredentialsHelper.write(ostream, value.as_object);
   }
}
