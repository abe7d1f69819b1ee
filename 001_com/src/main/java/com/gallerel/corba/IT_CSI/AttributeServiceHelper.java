/*
 * Converts the AttributeService struct to and from CDR streams and CORBA Any values, and builds
 * its TypeCode. read and write handle the three fields in a fixed order, support,
 * supported_naming_mechs and supported_identity_types, by passing each one to its field helper.
 * insert and extract wrap those calls with the struct TypeCode returned by type(), which is built
 * on the first call and then cached.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CSI.IdentityTokenTypeHelper;
import org.omg.CSIIOP.AssociationOptionsHelper;

public class AttributeServiceHelper {
   /**
    * Null until type() first runs; after that it holds the struct TypeCode.
    */
   private static TypeCode _type;

   public static void insert(Any a, AttributeService that) {
      a.type(type());
      write(a.create_output_stream(), that);
   }

   public static AttributeService extract(Any a) {
      // Uses equal rather than equivalent, so an Any whose TypeCode is an alias of this struct is
      // rejected with BAD_TYPECODE.
      if(!a.type().equal(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      } else {
         return read(a.create_input_stream());
      }
   }

   public static TypeCode type() {
      if(_type == null) {
         // Member order matches the field order in read and write; if one changes, the other two
         // must change with it.
         StructMember[] _members = new StructMember[3];
         TypeCode _tcOf_members0 = null;
         _tcOf_members0 = AssociationOptionsHelper.type();
         _members[0] = new StructMember("support", _tcOf_members0, null);
         TypeCode _tcOf_members1 = null;
         _tcOf_members1 = SupportedNamingMechanismsHelper.type();
         _members[1] = new StructMember("supported_naming_mechs", _tcOf_members1, null);
         TypeCode _tcOf_members2 = null;
         _tcOf_members2 = IdentityTokenTypeHelper.type();
         _members[2] = new StructMember("supported_identity_types", _tcOf_members2, null);
         _type = _orb().create_struct_tc(id(), "AttributeService", _members);
      }

      return _type;
   }

   public static ORB _orb() {
      // The no-argument ORB.init() returns the singleton ORB, which is used here only to create
      // TypeCodes.
      return ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CSI/AttributeService:1.0";
   }

   /**
    * Reads fields in the same order write emits them; a stream written in any other order decodes
    * into the wrong fields.
    */
   public static AttributeService read(InputStream istream) {
      AttributeService value = new AttributeService();
      value.support = AssociationOptionsHelper.read(istream);
      value.supported_naming_mechs = SupportedNamingMechanismsHelper.read(istream);
      value.supported_identity_types = IdentityTokenTypeHelper.read(istream);
      return value;
   }

   public static void write(OutputStream ostream, AttributeService value) {
      AssociationOptionsHelper.write(ostream, value.support);
      SupportedNamingMechanismsHelper.write(ostream, value.supported_naming_mechs);
      IdentityTokenTypeHelper.write(ostream, value.supported_identity_types);
   }
}
