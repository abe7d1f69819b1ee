/*
 * Carries six public binding-establishment settings. The fields can be set one by one after the
 * empty constructor or all together through the full constructor, and
 * BindingEstablishmentPolicyValueHelper streams them in declaration order.
 */
package com.gallerel.corba.IT_CORBA;

public final class BindingEstablishmentPolicyValue implements org.omg.CORBA.portable.IDLEntity {
   public long relative_expiry;

   /**
    * This IDL unsigned short is held in a Java short, so 40000 on the wire shows up here as
    * -25536.
    */
   public short max_binding_iterations;

   public short max_forwards;

   public long initial_iteration_delay;

   public float backoff_ratio;

   public boolean close_on_forward;

   public BindingEstablishmentPolicyValue() {
   }

   public BindingEstablishmentPolicyValue(long relative_expiry, short max_binding_iterations, short max_forwards, long initial_iteration_delay, float backoff_ratio, boolean close_on_forward) {
      this.relative_expiry = relative_expiry;
      this.max_binding_iterations = max_binding_iterations;
      this.max_forwards = max_forwards;
      this.initial_iteration_delay = initial_iteration_delay;
      this.backoff_ratio = backoff_ratio;
      this.close_on_forward = close_on_forward;
   }
}
