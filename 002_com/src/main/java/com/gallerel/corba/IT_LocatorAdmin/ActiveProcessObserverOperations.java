/*
 * Callbacks an observer receives when an active process is added, removed by name, or modified.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public interface ActiveProcessObserverOperations  {
  void add_notify(ActiveProcess p);
  void remove_notify(String imr_name);
  void modify_notify(ActiveProcess p);

}
