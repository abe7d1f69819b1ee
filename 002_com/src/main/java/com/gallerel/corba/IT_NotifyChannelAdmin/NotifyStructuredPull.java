/*
 * Holds the short constant 3, one of six distinct sibling Notify constants.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface NotifyStructuredPull
{
    public static final short value = 3;
}
