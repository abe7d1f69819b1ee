package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Policy;

/**
* The ServletContextPolicy gives the root of the servlet context the servant
* belongs to.
*/
public interface ServletContextPolicy
    extends Policy
{
    /**
     * Returns the root of the servlet context this servant belongs to.
     */
    String servlet_context_root ();
}
