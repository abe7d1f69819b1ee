/*
 * Declares the registry's five operations: adding and removing text keys, looking objects up by
 * text or octet key, and listing the text keys.
 */
package com.gallerel.corba.IT_NamedKey;

import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound;

public interface NamedKeyRegistryOperations {
    void add_text_key(String key,org.omg.CORBA.Object object) throws EntryAlreadyExists;
  
    void remove_text_key(String key) throws EntryNotFound;

    org.omg.CORBA.Object find_text_key(String key);

    org.omg.CORBA.Object find_octets_key(byte[] key);

    String[] list_text_keys();

}
