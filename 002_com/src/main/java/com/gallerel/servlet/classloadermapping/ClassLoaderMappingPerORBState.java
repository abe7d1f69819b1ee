/*
 * Per-ORB state that owns one ClassLoaderMappingManager and publishes it as an initial reference
 * under INITIAL_REFERENCE_NAME. createInterceptorFactory builds a factory around this state and
 * also registers that factory with the ORB's IT_BindingManager.
 */
package com.gallerel.servlet.classloadermapping;

import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

public class ClassLoaderMappingPerORBState extends BasePerORBState
{
  // The ClassLoaderMappingManager instance for this ORB
  private ClassLoaderMappingManager m_classloaderMappingManager =  new ClassLoaderMappingManager();
  
  /**
   * Constructor
   * @param orb The ORB instance
   */
  public ClassLoaderMappingPerORBState(ORB orb)
  {
    super(orb);
    // The instance created here is the one registered below and the one
    // getClassLoaderMappingManager returns, so readers of either see the same mappings.
    m_classloaderMappingManager = new ClassLoaderMappingManager();
    registerInitialReference(ClassLoaderMappingManager.INITIAL_REFERENCE_NAME, 
                             m_classloaderMappingManager);
  }
  /**
   * Return the ClassLoaderMappingManager for this ORB.
   * @return Returns the ClassLoaderMappingManager.
   */
  public ClassLoaderMappingManager getClassLoaderMappingManager()
  {
    return m_classloaderMappingManager;
  }
  
    protected com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory 
      createInterceptorFactory()
  {
    ClassLoaderMappingServerRequestInterceptorFactory icf = 
	new ClassLoaderMappingServerRequestInterceptorFactory(this);
    registerWithRealBindingManager(icf);
    return icf;
  } 

  protected void registerWithRealBindingManager(
  com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory icf)
  {
    // Any failure to resolve or register is printed and swallowed. The factory is still returned
    // to the caller even if the binding manager never received it.
    try {
    ((com.gallerel.corba.IT_Binding.BindingManager)getORB().resolve_initial_references("IT_BindingManager")).
      register_server_request_interceptor_factory(icf);
    } catch(Exception ex) {
	ex.printStackTrace();
    }
  }

  
}
