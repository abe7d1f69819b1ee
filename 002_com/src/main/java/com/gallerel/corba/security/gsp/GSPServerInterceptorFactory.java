/*
 * Factory the binding layer asks for GSP server interceptors; each get_interceptor call builds a
 * new GSPServerInterceptor chained in front of the given parent, with every interceptor sharing
 * the one per-ORB state passed to the constructor.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Security.Server;

public class GSPServerInterceptorFactory
		extends org.omg.CORBA.LocalObject 
		implements ServerRequestInterceptorFactory {

  private static final String    SEC_INTERCEPTOR_FACTORY_NAME = "GSP";
  private Server                 m_security_service;
  private GSPPerORBState         m_orb_state;

  public GSPServerInterceptorFactory(GSPPerORBState orbState) 
			  throws org.omg.CORBA.SystemException {
    m_orb_state = orbState;
  }

  public String name() throws org.omg.CORBA.SystemException {
    return SEC_INTERCEPTOR_FACTORY_NAME;
  }

  /**
   * The effective policy list is not consulted here; the interceptor reads the request's policies
   * itself on each call.
   */
  public ServerRequestInterceptor  get_interceptor(
					       EffectivePolicySet policy_list, 
					       ServerRequestInterceptor parent)
					       throws org.omg.CORBA.SystemException {
    return new GSPServerInterceptor(parent, 
                                          m_orb_state);
  }

}
