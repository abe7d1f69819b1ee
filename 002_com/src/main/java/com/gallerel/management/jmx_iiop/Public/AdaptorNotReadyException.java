/*
 * Checked exception with an optional reason; releasing an unregistered or already released adaptor
 * throws it.
 */
package com.gallerel.management.jmx_iiop.Public;

public class AdaptorNotReadyException extends RuntimeManagementException
{
    public AdaptorNotReadyException()
    {
        super();
    }

    public AdaptorNotReadyException(String p_reason)
    {
        super(p_reason);
    }
}
