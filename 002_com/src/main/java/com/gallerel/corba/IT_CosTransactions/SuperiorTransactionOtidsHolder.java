/*
 * Streamable holder for a SuperiorTransactionOtids array, used for out and inout parameters;
 * _read, _write and _type each pass the public value field to SuperiorTransactionOtidsHelper, so
 * the stream layout and TypeCode match that helper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class SuperiorTransactionOtidsHolder
   implements org.omg.CORBA.portable.Streamable
{
   public org.omg.CosTransactions.otid_t[] value;

   public SuperiorTransactionOtidsHolder() {
   }

   public SuperiorTransactionOtidsHolder(org.omg.CosTransactions.otid_t[] initialValue) {
      value = initialValue;
   }

   public void _read(org.omg.CORBA.portable.InputStream istream) {
      value = SuperiorTransactionOtidsHelper.read(istream);
   }

   public void _write(org.omg.CORBA.portable.OutputStream ostream) {
      SuperiorTransactionOtidsHelper.write(ostream, value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return SuperiorTransactionOtidsHelper.type();
   }
}
