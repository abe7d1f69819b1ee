/*
 * Declares a CORBA object interface for registering and unregistering Service objects, creating an
 * EndpointManager from an EffectivePolicySet, and shutting down.
 */
package com.gallerel.protocol.IT_ServiceManager;

import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public interface ServiceManager extends org.omg.CORBA.Object
{
    void register_service(Service service);
    void unregister_service(Service service);
    EndpointManager create_endpoint_manager(EffectivePolicySet policies);
    void shutdown();
}
