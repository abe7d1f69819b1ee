/*
 * Checked exception with an optional reason, declared by deactivateMBean on IIOPAdaptorServer.
 */
package com.gallerel.management.jmx_iiop.Public;

public class DeactivationException extends RuntimeManagementException
{
    public DeactivationException()
    {
        super();
    }

    public DeactivationException(String p_reason)
    {
        super(p_reason);
    }
}
