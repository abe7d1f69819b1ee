/*
 * Wraps one ClientLoadBalancingPolicy in a public value field as a Streamable. _read, _write and
 * _type each delegate to ClientLoadBalancingPolicyHelper, so streaming through this holder raises
 * MARSHAL just as the helper's read and write do.
 */
package com.gallerel.corba.IT_CORBA;

public final class ClientLoadBalancingPolicyHolder implements org.omg.CORBA.portable.Streamable {
   public ClientLoadBalancingPolicy value;

   public ClientLoadBalancingPolicyHolder() {
   }

   public ClientLoadBalancingPolicyHolder(ClientLoadBalancingPolicy initial) {
      value = initial;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      value = ClientLoadBalancingPolicyHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      ClientLoadBalancingPolicyHelper.write(o,value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return ClientLoadBalancingPolicyHelper.type();
   }
}
