/*
 * Declares the registry's operations, which the skeleton and its tie implement: text names map to
 * object references, with listing and lookup by text or by raw octets.
 */
package com.gallerel.corba.IT_NamedKey;

public interface NamedKeyRegistryOperations 
{
  void add_text_key (String name, org.omg.CORBA.Object the_object) throws com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists;

  // If the name already exists, raise a
  // NamedKeyRegistryPackage::EntryAlreadyExists exception.

  void remove_text_key (String name) throws com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound;
  String[] list_text_keys ();
  org.omg.CORBA.Object find_text_key (String name);
  org.omg.CORBA.Object find_octets_key (byte[] octets);
} // interface NamedKeyRegistryOperations
