package com.gallerel.servlet.adapter;

import org.omg.CORBA.INTERNAL;

/**
 * This class represents the state in which a
 * <code>ServletAdapter</code> has been created but is not in the
 * RUNNING state.
 */
public class ServletAdapterCreatedState
  extends BaseServletAdapterState
{

  /** 
   * Constructor.
   */
  public ServletAdapterCreatedState(ServletAdapterStateMachine machine, ServletAdapterImpl adapter)
  {
    // Only stores the machine and adapter; no state change happens until destroy or run is called.
    super (machine, adapter);
  }

  /**
   * This method changes the 
   * <code>ServletAdapterStateMachine</code> to the 
   * <code>DestroyedState</code>.
   */
  public void destroy(boolean waitForCompletion)
    throws Exception
  {
    try
      {
	// The new state is bound to the same machine and adapter, so later calls on the machine reach
	// the destroyed state.
	ServletAdapterDestroyedState dstate =
	  new ServletAdapterDestroyedState(this.getStateMachine(), this.getServletAdapter());
	// Any failure of the transition, including one raised by entry or exit handling, is rethrown
	// as INTERNAL with the original text only.
	this.getStateMachine().changeState(dstate);
      }
    catch (Exception ex)
      {
	// some unexpected error
	throw new INTERNAL(ex.toString());
      }
  }

  /**
   * This method changes the 
   * <code>ServletAdapterStateMachine</code> to the 
   * <code>RunningState</code>.
   */
  public void run()
    throws Exception
  {
    try
      {
	// change to the RunningState
	ServletAdapterRunningState rstate = 
	  new ServletAdapterRunningState(this.getStateMachine(), this.getServletAdapter());
	// A failed switch to running leaves the machine in whatever state changeState left it and
	// reports INTERNAL.
	this.getStateMachine().changeState(rstate);
      }
    catch (Exception ex)
      {
	// some unexpected error
	throw new INTERNAL(ex.toString());
      }
  }
}
