/*
 * Wraps one InvocationRetryPolicy in a public value field as a Streamable. _read, _write and _type
 * each delegate to InvocationRetryPolicyHelper, so streaming through this holder raises MARSHAL
 * just as that helper's read and write do.
 */
package com.gallerel.corba.IT_CORBA;

public final class InvocationRetryPolicyHolder implements org.omg.CORBA.portable.Streamable {
   public InvocationRetryPolicy value;

   public InvocationRetryPolicyHolder() {
   }

   public InvocationRetryPolicyHolder(InvocationRetryPolicy initial) {
      value = initial;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      value = InvocationRetryPolicyHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      InvocationRetryPolicyHelper.write(o,value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return InvocationRetryPolicyHelper.type();
   }
}
