/*
 * Checked exception with an optional reason, declared by IIOPAdaptorServer.destroy.
 */
package com.gallerel.management.jmx_iiop.Public;

public class MBeanServerNotAttachedException
extends RuntimeManagementException
{
    public MBeanServerNotAttachedException()
    {
        super();
    }

    public MBeanServerNotAttachedException(String p_reason)
    {
        super(p_reason);
    }
}
