/*
 * Singleton for the ACTIVE manager state, in which incoming requests are let through and a further
 * activate call changes nothing.
 */
package com.gallerel.corba.poa;

import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;

public class POAManagerActive extends POAManagerState {
  
  // private constructor
  private POAManagerActive() {}
  
  public static POAManagerState instance() {
    return sm_instance;
  }
  
  public State portable_state() {
    return org.omg.PortableServer.POAManagerPackage.State.ACTIVE;
  }

  /**
   * Returns normally, so the request the manager has just counted carries on.
   */
  public void request_started(POAManagerImpl pm) {}

  public void activate(POAManagerImpl pm) throws AdapterInactive {
    // Active -> Active is a no-op
  }

  public String toString() {
    return "ACTIVE";
  }

  private static POAManagerState sm_instance = new POAManagerActive();

}
