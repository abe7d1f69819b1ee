package com.gallerel.corba.IT_GSP;

/**
 * This facility enables a client to initialize its identity.
*/

public interface ClientIdentityManager extends org.omg.CORBA.Object
{
  /**
   * Asserts the identity named by ID under the mechanism named by mechName; the interface declares
   * no checked exceptions for it.
   */
  void assert_identity (String mechName, String ID);
} // interface ClientIdentityManager
