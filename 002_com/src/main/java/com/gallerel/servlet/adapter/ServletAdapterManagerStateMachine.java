/*
 * Delegates every manager operation, including request_started and the onEntry and onExit hooks,
 * to whichever state is current in the inherited StateMachine, so behaviour changes only by
 * switching states.
 */
package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;
import com.gallerel.servlet.util.StateMachine;

public class ServletAdapterManagerStateMachine
  extends StateMachine
  implements ServletAdapterManagerState
{
  public ServletAdapterManagerStateMachine()
  {
    super();
  }

  public void activate()
    throws AdapterInactive
  {
    getServletAdapterManagerState().activate();
  }
  
  public void request_started()
  {
    getServletAdapterManagerState().request_started();
  }

  public void hold_requests()
    throws AdapterInactive
  {
    getServletAdapterManagerState().hold_requests();
  }

  public void discard_requests()
    throws AdapterInactive
  {
    getServletAdapterManagerState().discard_requests();
  }

  public void deactivate()
    throws AdapterInactive
  {
    getServletAdapterManagerState().deactivate();
  }

  public ServletAdapterManagerState getServletAdapterManagerState()
  {
    // The cast assumes every state set on this machine implements ServletAdapterManagerState; any
    // other state fails here with ClassCastException.
    return (ServletAdapterManagerState) this.getCurrentState();
  }

  public void onEntry()
    throws Exception
  {
    getServletAdapterManagerState().onEntry();
  }

  public void onExit()
    throws Exception
  {
    getServletAdapterManagerState().onExit();
  }
}
