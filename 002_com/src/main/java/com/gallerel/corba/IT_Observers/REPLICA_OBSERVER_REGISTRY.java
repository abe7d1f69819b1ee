/*
 * Holds one string constant identifying the replica of the observer registry.
 */
package com.gallerel.corba.IT_Observers;

public interface REPLICA_OBSERVER_REGISTRY
{
  public static final String value = "IT_Observers::ObserverRegistryReplica";
}
