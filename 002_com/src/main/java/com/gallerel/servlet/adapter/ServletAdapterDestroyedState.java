package com.gallerel.servlet.adapter;

/**
 * This class represents the state in which a
 * <code>ServletAdapter</code> has been destroyed.
 */
public class ServletAdapterDestroyedState
  extends BaseServletAdapterState
{

  /** 
   * Constructor.
   */
  public ServletAdapterDestroyedState(ServletAdapterStateMachine machine, ServletAdapterImpl adapter)
  {
    // Only stores the machine and adapter; this state adds no behaviour of its own.
    super (machine, adapter);
  }

  // All methods are inherited from BaseServletAdapterState.

}
