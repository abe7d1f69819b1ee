/*
 * CORBA policy that lists the GIOP versions a client allows.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.Policy;

public interface ClientVersionConstraintsPolicy extends Policy
{
  org.omg.GIOP.Version[] allowed_versions ();
} // interface ClientVersionConstraintsPolicy
