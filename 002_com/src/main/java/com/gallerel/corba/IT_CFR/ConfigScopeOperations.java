/*
 * Declares the ConfigScope operations: getting, creating and destroying subscopes by compound
 * name, a lookup that reports a found flag, and read-only accessors. ConfigScopePOA dispatches
 * incoming requests onto this interface.
 */
package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL interface "ConfigScope"
 */
public interface ConfigScopeOperations
{
    /* operations  */
    ConfigScope get_subscope(String[] name)
        throws CFRException;
    ConfigScope create_subscope(String[] name)
        throws CFRException;
    void destroy_subscope(String[] name)
        throws CFRException;
    org.omg.CORBA.Any scope_lookup(String[] names, String[] value, org.omg.CORBA.BooleanHolder found)
        throws CFRException;
    Namespace root_namespace();
    ConfigScope parent();
    ConfigScope[] subscopes();
    java.lang.String name();
    ConfigRepository repository();
}
