/*
 * Holds the servlet-context state for one ORB. It builds a ServletContextManager, publishes it as
 * an initial reference, and resolves the lifecycle event dispatcher manager the same way.
 * Interceptor factories made here share this state, so they all look up contexts in the same
 * manager.
 */
package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcherManager;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class ServletContextPerORBState extends BasePerORBState
{
  protected ServletContextManager m_servletContextManager;
  protected LifeCycleEventDispatcherManager m_lifeCycleEventDispatcherManager;

  public ServletContextPerORBState(ORB orb)
  {
    super(orb);
    
    // The manager is created and registered before the lookup below, so it is already published
    // even if that lookup fails.
    m_servletContextManager = new ServletContextManager(this);
    
    registerInitialReference(
      ServletContextManager.INITIAL_REFERENCE_NAME,
      m_servletContextManager
    );
    
    try
    {
      // The dispatcher manager must already be registered on the ORB. If it is not, the
      // InvalidName is logged and rethrown as INITIALIZE, so construction fails.
      m_lifeCycleEventDispatcherManager =
        (LifeCycleEventDispatcherManager)
        getORB().
          resolve_initial_references(
            LifeCycleEventDispatcherManager.INITIAL_REFERENCE_NAME
          );
    }
    catch(InvalidName ex)
    {
      report_message(
        203,
        (short) 1,
        ServletMessages.CANNOT_FIND_THE_LIFECYCLE_INIT_REF.getLocalMessage(),
        ex
      );

      throw new INITIALIZE(
        ServletMessages.CANNOT_FIND_THE_LIFECYCLE_INIT_REF.getLocalMessage()
      );
    }
  }
  
  public ServletContextManager getServletContextManager()
  {
    return m_servletContextManager;
  }
  
  protected ServerRequestInterceptorFactory createInterceptorFactory()
  {
    // The factory is bound to this state and reaches the context manager through it.
    return new ServletContextServerRequestInterceptorFactory(this);
  }
  
  public LifeCycleEventDispatcherManager getLifeCycleEventDispatcherManager()
  {
    return m_lifeCycleEventDispatcherManager;
  }
}
