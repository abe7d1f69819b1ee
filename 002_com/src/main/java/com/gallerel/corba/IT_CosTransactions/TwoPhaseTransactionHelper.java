/*
 * Marshals TwoPhaseTransaction object references and converts generic CORBA objects to that type.
 * insert and extract carry the reference inside an Any under an interface TypeCode that type()
 * creates once and caches. read and write pass the reference through the stream's object calls,
 * and read narrows what it receives.
 */
package com.gallerel.corba.IT_CosTransactions;

public class TwoPhaseTransactionHelper
{
   private static org.omg.CORBA.TypeCode _type;

   public static void insert(org.omg.CORBA.Any anAny, com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction theElement) {
      anAny.type(type());
      write(anAny.create_output_stream(), theElement);
   }

   public static com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction extract(org.omg.CORBA.Any anAny) {
      // equal is the strict comparison, so an Any whose TypeCode is only equivalent, such as an
      // alias, is rejected.
      if (!anAny.type().equal(type())) {
         throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      }
      return read(anAny.create_input_stream());
   }

   public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
         _type = _orb().create_interface_tc(id(),
                                            "TwoPhaseTransaction");
      }
      return _type;
   }

   public static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CosTransactions/TwoPhaseTransaction:1.0";
   }

   public static com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction read(org.omg.CORBA.portable.InputStream i) {
      return narrow(i.read_Object());
   }

   public static void write(org.omg.CORBA.portable.OutputStream o, com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction os) {
      o.write_Object(os);
   }

   public static com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction narrow(org.omg.CORBA.Object object) throws org.omg.CORBA.BAD_PARAM {
      if (object == null) return null;
      // A reference that already implements the interface is returned unchanged, with no stub
      // created.
      if (object instanceof com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction)
        return (com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction)object;
      // Otherwise _is_a checks whether the object supports this repository id; if it does, a new
      // stub reuses the object's delegate, so both refer to the same target.
      if (object._is_a(id())) {
         _TwoPhaseTransactionStub stub = new _TwoPhaseTransactionStub();
         stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)object)._get_delegate());
         return stub;
      }
      // Objects that do not support the id are rejected with BAD_PARAM.
      throw new org.omg.CORBA.BAD_PARAM();
   }
}
