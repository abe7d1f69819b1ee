package org.omg.Messaging;


/*additional Qos Policies */
public interface MaxHopsPolicy extends org.omg.CORBA.Policy
{

  /**
   * The hop limit as a signed 16-bit short.
   */
  public short max_hops ();
} // interface MaxHopsPolicy
