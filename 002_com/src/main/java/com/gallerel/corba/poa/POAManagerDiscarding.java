/*
 * Singleton for the DISCARDING manager state, which refuses each incoming request with a TRANSIENT
 * exception.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.TRANSIENT;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;

public class POAManagerDiscarding extends POAManagerState {
  
  // private constructor
  private POAManagerDiscarding() {}
  
  public static POAManagerState instance() {
    return sm_instance;
  }

  public State portable_state() {
    return org.omg.PortableServer.POAManagerPackage.State.DISCARDING;
  }

  public void request_started(POAManagerImpl pm) {
    // COMPLETED_NO tells the client that the operation never ran, so it may be retried. The text
    // comes from POAExceptionMessages and so follows whichever locale was loaded.
    throw new TRANSIENT(
        POAExceptionMessages.POAMANAGER_DISCARDING_REQS_MSG, 0x49540500,
          CompletionStatus.COMPLETED_NO);
  }

  public void discard_requests(POAManagerImpl pm, boolean wait)
        throws AdapterInactive {
    // nothing to do for Discarding -> Discarding
  }

  public String toString() {
    return "DISCARDING";
  }
  
  private static POAManagerState sm_instance = new POAManagerDiscarding();

}
