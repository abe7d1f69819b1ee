/*
 * Keeps the registry of servlet adapters by fully qualified name and routes lifecycle calls to a
 * state machine that starts in the holding state. ServletAdapterImpl registers itself here in its
 * constructor and unregisters on setup failure or destroy. The per-ORB shared mutex and this
 * object's monitor are the two locks the holding state juggles when it blocks a request.
 */
package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.State;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

public class ServletAdapterManagerImpl
  	extends LocalObject
  	implements ServletAdapterManager
{
 /*==============================================================
  * ServletAdapterManager Default Constructor
  *==============================================================*/ 
    
  public ServletAdapterManagerImpl(
		  ServletAdapterPerORBState perORBState, 
		  EffectivePolicySet effectivePolicySet)
  {
    this.m_perORBState = perORBState;
    this.m_effectivePolicySet = effectivePolicySet;

    // The endpoint manager is built once from the same effective policy set;
    // ServletAdapterImpl.setup uses it to create endpoints for root adapters.
    this.m_endpointManager =
	  per_orb_state().getServiceManager().create_endpoint_manager(effectivePolicySet);
    // m_machine is set by its field initializer before this body runs, so getStateMachine is not
    // null here; starting in holding makes requests wait until activate is called.
    this.getStateMachine().setStartState(
  		new ServletAdapterManagerHoldingState(getStateMachine(), this));
  }

 /*==============================================================
  * ServletAdapterManager Public API Methods
  *==============================================================*/ 
    
  /**
   * This operation is used to advance the state of the 
   * ServletAdapterManagerImpl to the ACTIVE state, for example from
   * the HOLDING state.
   */
  public void activate() throws AdapterInactive
  {
    getStateMachine().activate();
  }

  public void deactivate(boolean etherealize,boolean waitForCompletion) 
    throws AdapterInactive
  {
    // Raise the INTERNAL exception, since etherealization and
    // waiting for completion are not supported.
    if (etherealize || waitForCompletion)
    {
        // Either flag being true fails before the state machine is touched, so the state stays as
        // it was.
        throw new INTERNAL();
    }
	// In the inactive state this throws AdapterInactive rather than changing state.
	this.getStateMachine().deactivate();
  }
  
  public void discard_requests(boolean waitForCompletion)
    throws AdapterInactive
  {
    // Raise the INTERNAL exception, since waiting for completion
    // is not supported.
    if (waitForCompletion)
    {
        throw new INTERNAL();
    }
    this.getStateMachine().discard_requests();
  }
  
  public void hold_requests(boolean waitForCompletion)
    throws AdapterInactive
  {
    // Raise the INTERNAL exception, since waiting for completion
    // is not supported.
    if (waitForCompletion)
    {
        throw new INTERNAL();
    }
    this.getStateMachine().hold_requests();
  }
  
  // always returns null
  public State get_state() 
  {
    return null;
  }
  
  public synchronized void registerAdapter(ServletAdapterImpl adapter)
  	throws AdapterAlreadyExists
  {
    // The key comes from walking the parent chain, e.g. child "a" under root "root" is stored as
    // "root/a"; siblings with the same name under different parents do not collide.
    if (this.getActiveAdapters().containsKey(adapter.getFullyQualifiedAdapterName()))
      {
	throw new AdapterAlreadyExists();
      }

    this.getActiveAdapters().put(adapter.getFullyQualifiedAdapterName(), adapter);
  }
  
  public synchronized void unregisterAdapter(ServletAdapterImpl adapter)
   {
     if (this.getActiveAdapters().containsKey(adapter.getFullyQualifiedAdapterName()))
      {
        this.getActiveAdapters().remove(adapter.getFullyQualifiedAdapterName());
      }
     else 
      {
          // Unregistering an adapter that is not present is treated as an internal error, so each
          // adapter may be unregistered only once.
          throw new INTERNAL();
      } 
   }


 /*==============================================================
  * ServletAdapterManager Specific Methods (not part of the IDL)
  *==============================================================*/ 

  public EndpointManager getEndpointManager() 
  {
    return m_endpointManager;
  }

  /**
   * The same per-ORB mutex that ServletAdapterImpl.sharedMutex returns; the holding state releases
   * it while waiting and reacquires it before returning.
   */
  protected ServletAdapterMutex getSharedMutex()
  {
    return per_orb_state().sharedMutex();
  }

  /**
   * The manager itself is the wait condition, so the holding state waits on the same monitor that
   * guards registerAdapter, unregisterAdapter and getActiveAdapters.
   */
  protected Object condition()
  {
    return this;
  }

  public ServletAdapterManagerStateMachine getStateMachine()
  {
    return this.m_machine;
  }

 /*================================================================= 
  *  Private Methods
  *================================================================= */
  
  protected EffectivePolicySet getEffectivePolicySet() 
  {
    return this.m_effectivePolicySet;
  }

  // 
  // per_orb_state accessor
  //
  private ServletAdapterPerORBState per_orb_state()
  {
    return m_perORBState;
  }

  public synchronized Map getActiveAdapters()
  {
    // Returns the live map, not a copy; callers that change it skip the duplicate check in
    // registerAdapter.
    return this.m_activeServletAdapters;
  }


 /*========================================================================
  *  class data members
  *========================================================================*/

  private final ServletAdapterPerORBState m_perORBState;
  private final Map m_activeServletAdapters = new HashMap();
  private final ServletAdapterManagerStateMachine m_machine = new ServletAdapterManagerStateMachine();
  private final EndpointManager m_endpointManager;
  private final EffectivePolicySet m_effectivePolicySet;
}
