/*
 * Checked exception with an optional reason, declared by activateMBean and the adaptor creation
 * paths.
 */
package com.gallerel.management.jmx_iiop.Public;

public class ActivationException extends RuntimeManagementException
{
    public ActivationException()
    {
        super();
    }

    public ActivationException(String p_reason)
    {
        super(p_reason);
    }
}
