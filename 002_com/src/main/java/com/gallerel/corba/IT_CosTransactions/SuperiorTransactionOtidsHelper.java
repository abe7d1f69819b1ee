/*
 * Converts an array of otid_t values to and from CORBA streams and Any values, typed as an alias
 * of an unbounded otid_t sequence. type() builds that TypeCode on first use and caches it in a
 * static field that insert and extract both use. read and write share one wire layout: an
 * unsigned-long count followed by each element through otid_tHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public class SuperiorTransactionOtidsHelper
{
   private static org.omg.CORBA.TypeCode _type;

   public static void insert(org.omg.CORBA.Any anAny, org.omg.CosTransactions.otid_t[] theElement) {
      anAny.type(type());
      write(anAny.create_output_stream(), theElement);
   }

   public static org.omg.CosTransactions.otid_t[] extract(org.omg.CORBA.Any anAny) {
      // equivalent ignores alias names, so an Any typed with the plain otid_t sequence TypeCode is
      // also accepted.
      if (!anAny.type().equivalent(type())) {
         throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      }
      return read(anAny.create_input_stream());
   }

   public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
         org.omg.CORBA.TypeCode oldType = org.omg.CosTransactions.otid_tHelper.type();
         // A bound of 0 makes the sequence unbounded.
         org.omg.CORBA.TypeCode newType = _orb().create_sequence_tc(0, oldType);
         _type = _orb().create_alias_tc(id(),
                                        "SuperiorTransactionOtids",
                                        newType);
      }
      return _type;
   }

   public static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CosTransactions/SuperiorTransactionOtids:1.0";
   }

   public static org.omg.CosTransactions.otid_t[] read(org.omg.CORBA.portable.InputStream i) {
      // For example, a count of 3 sizes the array to 3 and then reads three otid_t values in
      // order.
      int ulong = i.read_ulong();
      org.omg.CosTransactions.otid_t[] result = new org.omg.CosTransactions.otid_t[ulong];
      try {
         type().content_type();
         for (int k = 0; k < ulong; k=k+1) result[k] = org.omg.CosTransactions.otid_tHelper.read(i);
      } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
      return result;
   }

   public static void write(org.omg.CORBA.portable.OutputStream o, org.omg.CosTransactions.otid_t[] os) {
      // A null array throws NullPointerException here, before anything is written.
      o.write_ulong(os.length);
      for (int i = 0; i < os.length; i=i+1) org.omg.CosTransactions.otid_tHelper.write(o, os[i]);
   }
}
