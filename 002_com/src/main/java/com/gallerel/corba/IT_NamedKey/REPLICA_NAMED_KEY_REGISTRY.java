/*
 * Interface exposing one string constant: the scoped name of the registry replica.
 */
package com.gallerel.corba.IT_NamedKey;

public interface REPLICA_NAMED_KEY_REGISTRY {
        public final static String value = "IT_NamedKey::NamedKeyRegistryReplica";
    }
