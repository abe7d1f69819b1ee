/*
 * Holds the short constant 1, one of six distinct sibling Notify constants.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface NotifyUntypedPull
{
    public static final short value = 1;
}
