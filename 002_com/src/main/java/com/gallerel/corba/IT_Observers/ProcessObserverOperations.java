/*
 * Declares three notification callbacks, each receiving one string, that observer servants
 * implement.
 */
package com.gallerel.corba.IT_Observers;

public interface ProcessObserverOperations
{
  void add_notify(String str);
  void remove_notify(String str);
  void modify_notify(String str);
}
