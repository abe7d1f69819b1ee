/*
 * Checked exception with an optional reason, thrown when an adaptor id or an adaptor is registered
 * a second time.
 */
package com.gallerel.management.jmx_iiop.Public;

public class MBeanServerAlreadyAttachedException
extends RuntimeManagementException
{
    public MBeanServerAlreadyAttachedException()
    {
        super();
    }

    public MBeanServerAlreadyAttachedException(String p_reason)
    {
        super(p_reason);
    }
}
