package com.gallerel.servlet.IT_ServletPolicy;

/**
 * A Policy that carries the root naming context for the servlet.
 */
public interface NamingContextPolicy extends org.omg.CORBA.Policy
{

    /**
     * Specifies the root naming context.
     */
    String naming_context_root();
}
