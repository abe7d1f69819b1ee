/*
 * Specializes HTTPListener only in the transport interceptor it builds.
 * create_transport_interceptor returns an HTTPSTransportInterceptorImpl made from the HTTPS
 * per-ORB state, the policies passed in, the target and the interceptor manager. The same per-ORB
 * state goes to the superclass and is also kept here in its HTTPS type.
 */
package com.gallerel.protocol.https;

import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ProtocolListener;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.TransportInterceptor;
import com.gallerel.protocol.http.HTTPListener;

/**
 * An HTTP listener that secures incoming connections by creating an
 * HTTPSTransportInterceptorImpl for each of them.
 */

final class HTTPSListener extends HTTPListener implements ProtocolListener
{
  //####################################################################
  // PUBLIC INTERFACE

  /**
   * Textual representation of this listener.
   */
  public String toString()
  {
    // Wraps the superclass text, giving "HTTPSListener[ " followed by the HTTPListener text and "
    // ]".
    return "HTTPSListener[ " + super.toString() + " ]";
  }

  HTTPSListener(HTTPSPerORBState   per_orb_state,
                TransportInterceptorManager tim,
                EffectivePolicySet  policies
               )
  {
      super(per_orb_state, tim, policies);

      // create_transport_interceptor reads this field, so it has to be set here in the
      // constructor.
      m_per_orb_state = per_orb_state;
  }

  //####################################################################
  // ProtocolListener methods specialized by this class

  protected TransportInterceptor create_transport_interceptor(
                             Object target,
                             EffectivePolicySet policies,
                             ConnectionSettings actual_settings,
                             TransportInterceptorManager interceptor_manager
                                                             )
  {
    // Uses the policies given for this call, not the ones given to the constructor, so each
    // interceptor follows the policy set its caller supplies.
    return new HTTPSTransportInterceptorImpl(m_per_orb_state, policies,
                                                   target, interceptor_manager);
  }

  //####################################################################
  // PRIVATE PROPERTIES

  private HTTPSPerORBState m_per_orb_state;

}
