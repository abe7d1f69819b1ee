/*
 * Base class of the POA manager state singletons, which POAManagerImpl holds as its current state
 * and calls while holding the global monitor. The default transitions first move the endpoint
 * manager to the matching endpoint state, then swap the manager's state and wake every thread
 * waiting on the monitor. Subclasses override the transitions they reject or ignore and supply
 * request_started.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_IOR.EndpointState;

import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;

public abstract class POAManagerState {
  
  public abstract State portable_state();

  /**
   * Must run with the global monitor held, because notifyAll otherwise throws
   * IllegalMonitorStateException. The wake-up lets threads blocked by a holding request, or in
   * wait_for_completion, recheck the new state.
   */
  protected void change_state(POAManagerImpl pm, POAManagerState new_state) {
    // changes the state of the POA manager
    pm.set_state(new_state);
    // notify threads that are waiting on this global POA lock
    pm.global_monitor().notifyAll();
  }

  protected void wait_for_state(POAManagerImpl pm, POAManagerState desired_state) {
    while (pm.current_state() != desired_state)
    try {
      pm.global_monitor().wait();
    } catch (InterruptedException e) {}
  }

  public void activate(POAManagerImpl pm) throws AdapterInactive {

    pm.endpoint_manager().change_state(EndpointState.active);
    change_state(pm, POAManagerActive.instance());
  }

  public void hold_requests(POAManagerImpl pm) throws AdapterInactive {

    pm.endpoint_manager().change_state(EndpointState.holding);
    change_state(pm, POAManagerHolding.instance());
  }

  public void discard_requests(POAManagerImpl pm)
                throws AdapterInactive {

    pm.endpoint_manager().change_state(EndpointState.discarding);
    change_state(pm, POAManagerDiscarding.instance());
  }

  public void deactivate(POAManagerImpl pm) throws AdapterInactive {
    pm.endpoint_manager().change_state(EndpointState.inactive);
    change_state(pm, POAManagerInactive.instance());
  }

  public abstract void request_started(POAManagerImpl pm);

  // Hook for subclasses

  public void quiescence_event(POAManagerImpl pm) {
    // no-op by default
  }
}
