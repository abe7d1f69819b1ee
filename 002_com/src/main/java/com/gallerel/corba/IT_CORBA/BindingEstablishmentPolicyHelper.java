/*
 * Converts BindingEstablishmentPolicy references to and from CORBA Any values and streams, and
 * supplies the interface's TypeCode and repository id. insert and extract both pass through
 * type(), whose TypeCode is cached after its first call. They then go through write or read, which
 * throw MARSHAL on every call, so neither completes normally.
 */
package com.gallerel.corba.IT_CORBA;

public class BindingEstablishmentPolicyHelper {
   private static org.omg.CORBA.TypeCode _type;

   public static void insert(org.omg.CORBA.Any a, BindingEstablishmentPolicy that) {
      a.type(type());
      write(a.create_output_stream(), that);
   }

   public static BindingEstablishmentPolicy extract(org.omg.CORBA.Any a) {
      // A TypeCode mismatch raises BAD_TYPECODE before any stream is opened.
      if (!a.type().equal(type()))
         throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      return read(a.create_input_stream());
   }

   public static org.omg.CORBA.TypeCode type() {
      if (_type == null)
         _type = _orb().create_interface_tc(id(), "BindingEstablishmentPolicy");
      return _type;
   }

   public static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CORBA/BindingEstablishmentPolicy:1.0";
   }

   public static BindingEstablishmentPolicy read(org.omg.CORBA.portable.InputStream in) {
      throw new org.omg.CORBA.MARSHAL();
   }

   public static void write(org.omg.CORBA.portable.OutputStream out, BindingEstablishmentPolicy obj) {
      throw new org.omg.CORBA.MARSHAL();
   }

   public static BindingEstablishmentPolicy narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
      if (obj == null)
         return null;
      // This is only a Java cast: null stays null, an implementing object is returned as is, and
      // anything else raises BAD_PARAM.
      if (obj instanceof BindingEstablishmentPolicy)
         return (BindingEstablishmentPolicy)obj;
      else
         throw new org.omg.CORBA.BAD_PARAM();
   }
}
