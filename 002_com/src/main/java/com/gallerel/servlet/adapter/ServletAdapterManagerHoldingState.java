package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;

/**
 * This class represents the HOLDING state of a ServletAdapterManagerImpl.
 * In this state, the ServletAdapterManagerImpl holds requests
 * for all associated ServletAdapterImpls.
 */
public class ServletAdapterManagerHoldingState
  extends BaseServletAdapterManagerState
{
 /** 
   * Constructor.
   */
  public ServletAdapterManagerHoldingState(ServletAdapterManagerStateMachine machine,
				    ServletAdapterManagerImpl manager)
  {
    // Only stores the machine and manager; requests block while this state is current.
    super(machine, manager);
  }

  /**
   * The caller must hold the shared mutex on entry; it is released while waiting and reacquired
   * before returning, even on failure.
   */
  public void request_started()
  {
    // release the shared mutex
    getServletAdapterManager().getSharedMutex().release();
    try 
      {
	synchronized(getServletAdapterManager().condition()) 
	  {
	    // The loop rechecks the state after each wake-up, so spurious wake-ups and interrupts keep
	    // the request held.
	    while (getCurrentState() instanceof ServletAdapterManagerHoldingState) 
	      {
		try 
		  {
		    // we are currently in the holding state, so
		    // block until someone supplies an inactive (i.e. 
		    // notify()) or active condition
		    getServletAdapterManager().condition().wait();
		  }
		catch(InterruptedException e) 
		  {
		  }
	      }
	  }
      }
    finally 
      {
	// acquire the shared mutex
	getServletAdapterManager().getSharedMutex().acquire();
      }
  }

  /**
   * Holding again while already holding changes nothing.
   */
  public void hold_requests() 
    throws AdapterInactive
  {
    // We are already in the HoldingState,
    // so this method will have no effect.
    return;
  }
}
