/*
 * Declares registering and removing ServerInterceptorFactory objects and obtaining a server
 * binding from policies and a callback interceptor.
 */
package com.gallerel.protocol.IT_WebIOP;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public interface ServerFactoryManager extends org.omg.CORBA.Object
{
    void register_factory(ServerInterceptorFactory factory);
    void unregister_factory(ServerInterceptorFactory factory);
    void get_server_binding(EffectivePolicySet policies, TransportInterceptor callback);
}
