package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;
import com.gallerel.servlet.util.State;

/**
 * This interface is implemented by all <code>ServletAdapterManagerState</code>
 * objects and by the <code>ServletAdapterManagerStateMachine</code>, which
 * delegates each call to its current state.
 */
public interface ServletAdapterManagerState
  extends State
{

 /*===========================================
  * ServletAdapterManagerState Public Methods
  *===========================================*/

  public void activate() 
    throws AdapterInactive;
  
  /**
   * Each lifecycle method may raise AdapterInactive when the current state forbids the change.
   */
  public void hold_requests()
    throws AdapterInactive;
  
  public void discard_requests()
    throws AdapterInactive;
  
  /**
   * After deactivation every further lifecycle call raises AdapterInactive.
   */
  public void deactivate()
    throws AdapterInactive;
  
  /**
   * This method is invoked when a request is started; depending on the
   * state it returns, blocks or throws.
   */
  void request_started();
}
