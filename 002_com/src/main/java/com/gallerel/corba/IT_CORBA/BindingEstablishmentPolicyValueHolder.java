/*
 * Wraps one BindingEstablishmentPolicyValue in a public value field as a Streamable. _read, _write
 * and _type delegate to BindingEstablishmentPolicyValueHelper, so the struct is streamed in that
 * helper's fixed six-field order.
 */
package com.gallerel.corba.IT_CORBA;

public final class BindingEstablishmentPolicyValueHolder implements org.omg.CORBA.portable.Streamable {
   public BindingEstablishmentPolicyValue value;

   public BindingEstablishmentPolicyValueHolder() {
   }

   public BindingEstablishmentPolicyValueHolder(BindingEstablishmentPolicyValue initial) {
      value = initial;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      value = BindingEstablishmentPolicyValueHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      BindingEstablishmentPolicyValueHelper.write(o,value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return BindingEstablishmentPolicyValueHelper.type();
   }
}
