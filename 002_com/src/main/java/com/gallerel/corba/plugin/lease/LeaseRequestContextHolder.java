/*
 * Out-parameter for the lease context created while checking a request; stays null when none.
 */
package com.gallerel.corba.plugin.lease;

class LeaseRequestContextHolder
{
  public LeaseRequestContext value = null;
}
