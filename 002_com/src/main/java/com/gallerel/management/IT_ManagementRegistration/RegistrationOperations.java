/*
 * Declares the calls a Registration servant must implement, covering agent registration by ORB
 * name, registration queries, MBean creation and cascaded object names. RegistrationPOA's skeleton
 * methods reach an implementation through this type.
 */
package com.gallerel.management.IT_ManagementRegistration;

import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.Listener;
import com.gallerel.management.JMXRemote.ManagementException;

public interface RegistrationOperations
{
  Listener event_listener();

  /**
   * Only this operation and unregister_agent declare ManagementException, and their skeletons turn
   * it into a CORBA exception reply.
   */
  void register_agent(
    Agent a,
    String primary_managed_orbname)
  throws ManagementException;

  void unregister_agent(String primary_orbname)
  throws ManagementException;

  boolean is_registered(String managed_orb_object_name);

  String create_server_mbean(String managed_orb_object_name);

  boolean add_cascaded_objects(
    String orb_name,
    String parent_orb_object_name,
    String[] cascaded_object_names);

} // interface RegistrationOperations
