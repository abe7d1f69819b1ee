/*
 * Singleton for the INACTIVE manager state. Its activate, hold_requests and discard_requests throw
 * AdapterInactive instead of running the base-class transitions, so none of these calls can move
 * the manager out of this state. Each incoming request is refused with TRANSIENT.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.TRANSIENT;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;

public class POAManagerInactive extends POAManagerState {
  
  // private constructor
  private POAManagerInactive() {}

  public static POAManagerState instance() {
    return sm_instance;
  }
  
  /**
   * Because this overrides the base transition, the endpoint manager is left unchanged and no
   * waiting thread is woken.
   */
  public void activate(POAManagerImpl pm) throws AdapterInactive {
    throw new AdapterInactive();
  }

  public void hold_requests(POAManagerImpl pm) throws AdapterInactive {
    throw new AdapterInactive();
  }

  public void discard_requests(POAManagerImpl pm) throws AdapterInactive {
    throw new AdapterInactive();
  }

  public void deactivate(POAManagerImpl rpm, boolean etherealize_objects,
                boolean wait_for_completion) throws AdapterInactive {
    throw new AdapterInactive();
  }

  public void request_started(POAManagerImpl pm) {
    throw new TRANSIENT(POAExceptionMessages.POAMANAGER_DEACTIVATED_MSG, 0x49540502,
          CompletionStatus.COMPLETED_NO);
  }

  public State portable_state() {
    return org.omg.PortableServer.POAManagerPackage.State.INACTIVE;
  }

  public String toString() {
    return "INACTIVE";
  }

  private static POAManagerState sm_instance = new POAManagerInactive();

}
