/*
 * Checked exception with an optional reason, declared by deactivateMBean alongside
 * DeactivationException.
 */
package com.gallerel.management.jmx_iiop.Public;

public class ActivationNotFoundException extends RuntimeManagementException
{
    public ActivationNotFoundException()
    {
        super();
    }

    public ActivationNotFoundException(String p_reason)
    {
        super(p_reason);
    }
}
