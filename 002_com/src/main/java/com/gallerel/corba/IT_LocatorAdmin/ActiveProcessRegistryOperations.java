package com.gallerel.corba.IT_LocatorAdmin;

/**
 * Operations of the ActiveProcessRegistry interface, without CORBA object plumbing.
 */
public interface ActiveProcessRegistryOperations  {

  /**
   * register interest in ActiveProcess
   * events
   */
  int register_observer (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver observer);

  /**
   * unregister interest in ActiveProcess
   * events
   */
  void unregister_observer (int registration)
    throws com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered;

  /**
   * find the correct ActiveProcess
   */
  com.gallerel.corba.IT_LocatorAdmin.ActiveProcess find (String name);

  /**
   * retrieve the number of locator
   * entries
   */
  int number_of_entries ();

  /**
   * Returns every registered entry; list_by_node returns only the entries on the named node.
   */
  com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] list ();
  com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] list_by_node (String node_name);
} // interface ActiveProcessRegistryOperations
