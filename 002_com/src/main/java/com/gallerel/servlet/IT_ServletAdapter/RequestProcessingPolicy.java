/*
 * Joins the policy's value() operation with the standard CORBA Policy interface.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface RequestProcessingPolicy extends RequestProcessingPolicyOperations, org.omg.CORBA.Policy
{
} // interface RequestProcessingPolicy
