/*
 * Declares operations on configuration scopes: getting, creating and destroying child scopes by
 * compound name, moving to the parent and children, and scoped lookup.
 */
package com.gallerel.corba.IT_ConfigPDK;

public interface ConfigScope extends org.omg.CORBA.Object {
    ConfigScope get_subscope(
        String[] name
    ) throws ConfigException;

    ConfigScope create_subscope(
        String[] name
    ) throws ConfigException;

    void destroy_subscope(
        String[] name
    ) throws ConfigException;

    /**
     * Reports through the BooleanHolder out parameter as well as through the returned Any.
     */
    org.omg.CORBA.Any scope_lookup(
        String[] name,
        String[] config_name,
        org.omg.CORBA.BooleanHolder found
    ) throws ConfigException;

    ConfigContext get_root_context(
    );

    ConfigScope parent(
    );

    ConfigScope[] subscopes(
    );

    String name(
    );

}
