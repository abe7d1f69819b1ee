package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Callback interface that ActivePOARegistry calls to report changes to registered observers.
 */
public interface ObserverOperations 
{

  // Called when an ActivePOA has been added.
  void add_notify (_ActivePOA ref);

  // Called when an ActivePOA has been removed.
  void remove_notify (String fullyQualifiedName[]);

  // Called when an ActivePOA has been modified.
  void modify_notify (_ActivePOA ref);
} // interface ObserverOperations
