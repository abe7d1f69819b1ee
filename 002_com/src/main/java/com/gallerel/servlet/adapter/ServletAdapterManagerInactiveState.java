package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;

import org.omg.CORBA.TRANSIENT;

/**
 * This class represents the INACTIVE state of a ServletAdapterManagerImpl.
 * In this state, the ServletAdapterManagerImpl rejects requests
 * for all associated ServletAdapterImpls.
 */
public class ServletAdapterManagerInactiveState
  extends BaseServletAdapterManagerState
{

  /** 
   * Constructor.
   */
  public ServletAdapterManagerInactiveState(ServletAdapterManagerStateMachine machine,
				    ServletAdapterManagerImpl manager)
  {
    super(machine, manager);
  }

  public void activate()
    throws AdapterInactive
  {
    // INACTIVE is final: every lifecycle change is refused with AdapterInactive.
    throw new AdapterInactive();
  }

  public void deactivate()
    throws AdapterInactive
  {
    throw new AdapterInactive();
  }

  public void discard_requests()
    throws AdapterInactive
  {
    throw new AdapterInactive();
  }

  public void hold_requests()
    throws AdapterInactive
  {
    throw new AdapterInactive();
  }

  public void request_started()
  {
    // Requests are rejected with TRANSIENT, the same as in DISCARDING.
    throw new TRANSIENT();
  }
}
