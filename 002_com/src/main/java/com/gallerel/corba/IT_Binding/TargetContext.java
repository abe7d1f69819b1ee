/*
 * Reports a call target's object id, adapter id and adapter name segments, its most-derived
 * interface, and whether it is_a given repository id.
 */
package com.gallerel.corba.IT_Binding;

public interface TargetContext extends org.omg.CORBA.Object
{
  public byte[] object_id ();
  public byte[] adapter_id ();
  public String[] adapter_name ();
  public String target_most_derived_interface ();
  public boolean target_is_a (String repository_id);
} // interface TargetContext
