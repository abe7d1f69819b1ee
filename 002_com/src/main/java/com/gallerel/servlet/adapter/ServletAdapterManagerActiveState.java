package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;

/**
 * This class represents the ACTIVE state of a ServletAdapterManager.
 * In this state, the ServletAdapterManager does not discard or hold
 * requests.
 */
public class ServletAdapterManagerActiveState
  extends BaseServletAdapterManagerState
{

  /** 
   * Constructor.
   */
  public ServletAdapterManagerActiveState(ServletAdapterManagerStateMachine machine,
				    ServletAdapterManagerImpl manager)
  {
    // Only stores the machine and manager; requests pass straight through in this state.
    super(machine, manager);
  }

  /**
   * Activating while already active is a no-op rather than an error.
   */
  public void activate()
    throws AdapterInactive
  {
    // We are already ...
  }

  public void request_started()
  {
    // Requests proceed immediately without blocking or being discarded.
    return;
  }
}
