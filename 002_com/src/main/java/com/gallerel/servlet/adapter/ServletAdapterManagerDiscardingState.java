package com.gallerel.servlet.adapter;

import org.omg.CORBA.TRANSIENT;

/**
 * This class represents the DISCARDING state of a ServletAdapterManagerImpl.
 * In this state, the ServletAdapterManagerImpl discards requests for all associated
 * ServletAdapterImpls.
 */
public class ServletAdapterManagerDiscardingState
  extends BaseServletAdapterManagerState
{

  /** 
   * Constructor.
   */
  public ServletAdapterManagerDiscardingState(ServletAdapterManagerStateMachine machine,
				    ServletAdapterManagerImpl manager)
  {
    // Only stores the machine and manager; every request in this state is rejected.
    super(machine, manager);
  }

  /**
   * Callers see TRANSIENT, so clients may retry once the manager leaves this state.
   */
  public void request_started()
  {
    // discard any requests via the TRANSIENT exception
    throw new TRANSIENT();
  }
}
