/*
 * Declares a named factory that builds a TransportInterceptor from policies and a callback
 * interceptor.
 */
package com.gallerel.protocol.IT_WebIOP;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public interface ServerInterceptorFactory extends org.omg.CORBA.Object
{
    String name();
    TransportInterceptor create_interceptor(EffectivePolicySet policies, TransportInterceptor callback);
}
