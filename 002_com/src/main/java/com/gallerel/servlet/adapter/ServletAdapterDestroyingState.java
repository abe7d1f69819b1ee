/*
 * Adapter state used while destruction is under way: a further destroy call here returns at once,
 * whatever waitForCompletion says.
 */
package com.gallerel.servlet.adapter;

public class ServletAdapterDestroyingState
  extends BaseServletAdapterState
{

  /** 
   * Constructor.
   */
  public ServletAdapterDestroyingState(ServletAdapterStateMachine machine, ServletAdapterImpl adapter)
  {
    super(machine, adapter);
  }

  public void destroy(boolean waitForCompletion) 
    throws Exception
  {
    // already being destroyed, nothing to do
  }
}
