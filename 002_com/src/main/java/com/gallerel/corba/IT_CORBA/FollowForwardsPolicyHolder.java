/*
 * Wraps one FollowForwardsPolicy in a public value field as a Streamable. _read, _write and _type
 * delegate to FollowForwardsPolicyHelper, so streaming through this holder raises MARSHAL just as
 * that helper does.
 */
package com.gallerel.corba.IT_CORBA;

public final class FollowForwardsPolicyHolder implements org.omg.CORBA.portable.Streamable {
   public FollowForwardsPolicy value;

   public FollowForwardsPolicyHolder() {
   }

   public FollowForwardsPolicyHolder(FollowForwardsPolicy initial) {
      value = initial;
   }

   public void _read(org.omg.CORBA.portable.InputStream i) {
      value = FollowForwardsPolicyHelper.read(i);
   }

   public void _write(org.omg.CORBA.portable.OutputStream o) {
      FollowForwardsPolicyHelper.write(o,value);
   }

   public org.omg.CORBA.TypeCode _type() {
      return FollowForwardsPolicyHelper.type();
   }
}
