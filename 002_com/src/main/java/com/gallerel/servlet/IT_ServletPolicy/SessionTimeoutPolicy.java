package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Policy;

/**
* The SessionTimeoutPolicy gives the servant an explicit session timeout.
*/
public interface SessionTimeoutPolicy
    extends Policy
{
    /**
     * Returns the explicit session timeout given to the servant.
     */
    int timeout ();
}
