/*
 * Wraps one BindingEstablishmentPolicy in a public value field as a Streamable. _read, _write and
 * _type each delegate to BindingEstablishmentPolicyHelper, so streaming through this holder raises
 * MARSHAL just as the helper's read and write do.
 */
package com.gallerel.corba.IT_CORBA;

public final class BindingEstablishmentPolicyHolder implements org.omg.CORBA.portable.Streamable {
   public BindingEstablishmentPolicy value;

   public BindingEstablishmentPolicyHolder() {
   }

   public BindingEstablishmentPolicyHolder(BindingEstablishmentPolicy initial) {
      value = initial;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      value = BindingEstablishmentPolicyHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      BindingEstablishmentPolicyHelper.write(o,value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return BindingEstablishmentPolicyHelper.type();
   }
}
