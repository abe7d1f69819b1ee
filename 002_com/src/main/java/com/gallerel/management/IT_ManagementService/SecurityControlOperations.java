/*
 * Operations a SecurityControl implementation provides. security_enabled and user_roles declare no
 * ManagementException, while the subscription and credential calls may raise it.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;

public interface SecurityControlOperations 
{
  boolean security_enabled ();
  RoleMap user_roles ();
  String subscribe_to_updates (com.gallerel.management.IT_ManagementService.SecurityUpdate securityupdate) throws ManagementException;
  void unsubscribe_to_updates (String subscription_id) throws ManagementException;
  boolean validate_credential (String credential) throws ManagementException;
  void invalidate_credential (String credential) throws ManagementException;
} // interface SecurityControlOperations
