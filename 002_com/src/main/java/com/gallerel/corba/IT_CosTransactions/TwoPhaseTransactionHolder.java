/*
 * Streamable holder for a TwoPhaseTransaction reference, used for out and inout parameters; _read,
 * _write and _type delegate to TwoPhaseTransactionHelper, so reads narrow the incoming reference
 * and writes send it as a plain object reference.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class TwoPhaseTransactionHolder
   implements org.omg.CORBA.portable.Streamable
{
   public com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction value;

   public TwoPhaseTransactionHolder() {
   }

   public TwoPhaseTransactionHolder(com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction initialValue) {
      value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream istream) {
      value = TwoPhaseTransactionHelper.read(istream);
   }

   public void _write(org.omg.CORBA.portable.OutputStream ostream) {
      TwoPhaseTransactionHelper.write(ostream, value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return TwoPhaseTransactionHelper.type();
   }
}
