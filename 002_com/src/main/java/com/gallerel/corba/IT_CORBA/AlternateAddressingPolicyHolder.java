/*
 * Wraps one AlternateAddressingPolicy in a public value field as a Streamable. _read, _write and
 * _type each delegate to AlternateAddressingPolicyHelper, so streaming through this holder raises
 * MARSHAL just as the helper's read and write do.
 */
package com.gallerel.corba.IT_CORBA;

public final class AlternateAddressingPolicyHolder implements org.omg.CORBA.portable.Streamable {
   public AlternateAddressingPolicy value;

   public AlternateAddressingPolicyHolder() {
   }

   public AlternateAddressingPolicyHolder(AlternateAddressingPolicy initial) {
      value = initial;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      value = AlternateAddressingPolicyHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      AlternateAddressingPolicyHelper.write(o,value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return AlternateAddressingPolicyHelper.type();
   }
}
