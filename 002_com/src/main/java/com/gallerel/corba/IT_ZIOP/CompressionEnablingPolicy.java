/*
 * A CORBA Policy carrying one flag: whether compression is enabled.
 */
package com.gallerel.corba.IT_ZIOP;

import org.omg.CORBA.Policy;

public abstract interface CompressionEnablingPolicy extends Policy
{
    public abstract boolean compression_enabled();
}
