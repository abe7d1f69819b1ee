/*
 * Builds ClassLoaderMappingServerRequestInterceptor instances for the binding chain. It takes the
 * context path from the servlet context policy and the mapping manager from the per-ORB state it
 * was created with.
 */
package com.gallerel.servlet.classloadermapping;

import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;

public class ClassLoaderMappingServerRequestInterceptorFactory 
  extends org.omg.CORBA.LocalObject
  implements com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory
{
  protected ClassLoaderMappingPerORBState m_perOrbState;
  
  public ClassLoaderMappingServerRequestInterceptorFactory(ClassLoaderMappingPerORBState perOrb)
  {
    m_perOrbState = perOrb;
  }

  public String toString() { return "[ClassLoaderMappingServerRequestInterceptorFactory]"; }

  public String name() { return ClassLoaderMappingPlugIn.PLUGIN_NAME; }

  public com.gallerel.corba.IT_Binding.ServerRequestInterceptor get_interceptor(
     com.gallerel.corba.IT_Policy.EffectivePolicySet ps, 
     com.gallerel.corba.IT_Binding.ServerRequestInterceptor next_interceptor)
  {
    // A null next interceptor is rejected, because the new interceptor forwards every call to it.
    if (next_interceptor == null)
      throw new org.omg.CORBA.BAD_PARAM();

    if (ps != null) {
      ServletContextPolicy policy = (ServletContextPolicy)ps.get_policy(
                  1230266221);

      String contextPath = policy.servlet_context_root();
      
      return new ClassLoaderMappingServerRequestInterceptor(contextPath, 
               m_perOrbState.getClassLoaderMappingManager(), next_interceptor);
    }

    // Without a policy set there is no context path, so the chain comes back unchanged.
    return next_interceptor;
  }

  public ClassLoaderMappingPerORBState per_orb_state()
  {
    return m_perOrbState;
  }

}
