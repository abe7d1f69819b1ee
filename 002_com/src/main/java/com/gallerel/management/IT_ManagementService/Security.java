/*
 * Typed CORBA object reference for the Security interface, combining SecurityOperations with CORBA
 * object behavior and adding two string constants.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.portable.IDLEntity;

public interface Security extends SecurityOperations, org.omg.CORBA.Object, IDLEntity 
{
  final static String ROOT_USERNAME = "Administrator";
  final static String BOOTSTRAP_PASSWORD = "<bootstrap-password>";
} // interface Security
