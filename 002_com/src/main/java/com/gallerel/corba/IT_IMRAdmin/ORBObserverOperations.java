/*
 * Three callback operations an observer implements: add and modify receive an ORB reference, while
 * remove receives only a name.
 */
package com.gallerel.corba.IT_IMRAdmin;

public interface ORBObserverOperations
{
  void add_notify (com.gallerel.corba.IT_IMRAdmin.ORB obj);
  void remove_notify (String name);
  void modify_notify (com.gallerel.corba.IT_IMRAdmin.ORB obj);
} // interface ORBObserverOperations
