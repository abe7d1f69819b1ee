package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Policy;

/**
* The ServletAdapterPolicy indicates whether the servant is a servlet adapter.
*/
public interface ServletAdapterPolicy
    extends Policy
{
    /**
     * Returns true when the servant is a servlet adapter.
     */
    boolean is_servlet_adapter ();
}
