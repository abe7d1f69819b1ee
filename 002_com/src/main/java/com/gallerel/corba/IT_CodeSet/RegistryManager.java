/*
 * Declares three operations: register_registry takes a Registry, get_registry returns one, and
 * shutdown takes and returns nothing.
 */
package com.gallerel.corba.IT_CodeSet;

public interface RegistryManager extends org.omg.CORBA.Object {
    
    /**
     * IDL OPERATION
     */
    public void register_registry(Registry registry);
    
    /**
     * IDL OPERATION
     */
    public Registry get_registry();
    
    /**
     * IDL OPERATION
     */
    public void shutdown();
    
}
