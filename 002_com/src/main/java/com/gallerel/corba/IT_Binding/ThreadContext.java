/*
 * Gives access to the ORB, the ThreadContext of a colocated caller, a push and pop pair, and
 * objects stored by short slot id.
 */
package com.gallerel.corba.IT_Binding;

public interface ThreadContext extends org.omg.CORBA.Object
{
  public org.omg.CORBA.ORB orb ();
  public com.gallerel.corba.IT_Binding.ThreadContext colocated_caller ();
  public void push ();
  public void pop ();
  public Object get (short slot_id);
  public void set (short slot_id, Object dii_pi_data);
} // interface ThreadContext
