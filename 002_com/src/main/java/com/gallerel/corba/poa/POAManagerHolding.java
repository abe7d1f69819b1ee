package com.gallerel.corba.poa;

import org.omg.PortableServer.POAManagerPackage.State;

/**
 * Singleton for the HOLDING state, in which new requests are blocked until the state changes.
 */
public class POAManagerHolding extends POAManagerState {

  // private constructor
  private POAManagerHolding() {}

  public static POAManagerState instance() {
    return sm_instance;
  }
  
  public State portable_state() {
    return org.omg.PortableServer.POAManagerPackage.State.HOLDING;
  }

  // A request may come in while we are holding.
  // In which case, we block it until the state changes.

  public void request_started(POAManagerImpl pm) {
    // The caller must hold global_monitor(), or wait() throws IllegalMonitorStateException.
    // Interrupts are ignored and the loop checks the state again.
    while (this == pm.current_state()) {
      try {
        pm.global_monitor().wait();
      } catch (InterruptedException ex) {}
    }

    // Hands the request to whatever state was entered, so it is either admitted, discarded or
    // refused.
    pm.current_state().request_started(pm);
  }

  public void hold_requests(POAManagerImpl pm, boolean wait) {
    // nothing to do for Holding -> Holding
  }

  public String toString() {
    return "HOLDING";
  }

  private static POAManagerState sm_instance = new POAManagerHolding();

}
