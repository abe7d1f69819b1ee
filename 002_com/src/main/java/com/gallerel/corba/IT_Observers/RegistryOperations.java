/*
 * Declares registry operations that add, remove, list and count observers for a given
 * ObserverType.
 */
package com.gallerel.corba.IT_Observers;

public interface RegistryOperations
{
  int add(ObserverType type, org.omg.CORBA.Object obj);
  boolean remove(ObserverType type, int id);
  ObserverEntry[] find(ObserverType type);
  int count(ObserverType type);
}
