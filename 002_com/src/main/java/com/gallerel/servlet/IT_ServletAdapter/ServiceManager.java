/*
 * Declares operations to register and unregister services, create an endpoint manager from an
 * effective policy set, and shut down.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServiceManager extends org.omg.CORBA.Object
{
  void register_service (com.gallerel.corba.IT_IOR.Service new_service);
  void unregister_service (com.gallerel.corba.IT_IOR.Service existing_service);
  com.gallerel.corba.IT_IOR.EndpointManager create_endpoint_manager (com.gallerel.corba.IT_Policy.EffectivePolicySet policies);
  void shutdown ();
} // interface ServiceManager
