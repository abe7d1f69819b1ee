/*
 * Adds one accessor to the CORBA policy operations, returning the enum-style processing value.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface RequestProcessingPolicyOperations  extends org.omg.CORBA.PolicyOperations
{
  RequestProcessingPolicyValue value ();
} // interface RequestProcessingPolicyOperations
