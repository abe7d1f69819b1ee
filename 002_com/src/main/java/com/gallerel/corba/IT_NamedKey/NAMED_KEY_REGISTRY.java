/*
 * Interface exposing one string constant: the scoped name of the registry.
 */
package com.gallerel.corba.IT_NamedKey;

public interface NAMED_KEY_REGISTRY {
        public final static String value = "IT_NamedKey::NamedKeyRegistry";
    }
