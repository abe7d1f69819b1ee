package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy object of this type convey information on the registration of a particular role mapping within
 * the container.
 */
public interface RoleMappingPolicy extends org.omg.CORBA.Policy
{

    /**
     * Role mapping manager registration key to associate with this servlet instance
     */
    String role_mapping_manager_key();
}
