/*
 * Server-side operations of an observer that is told when POA entries are added, removed or
 * changed. Additions and changes pass a POA reference, while removal passes only the fully
 * qualified name as a string array.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public interface ObserverOperations
{
  void add_notify(com.gallerel.corba.IT_POAIMRAdmin.POA poa);
  void remove_notify(String[] name);
  void modify_notify(com.gallerel.corba.IT_POAIMRAdmin.POA poa);
}
