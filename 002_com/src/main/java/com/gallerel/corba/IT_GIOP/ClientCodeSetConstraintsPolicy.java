/*
 * CORBA policy that exposes its allowed narrow and wide code set lists through value().
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.Policy;

public interface ClientCodeSetConstraintsPolicy extends Policy
{
  com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue value ();
} // interface ClientCodeSetConstraintsPolicy
