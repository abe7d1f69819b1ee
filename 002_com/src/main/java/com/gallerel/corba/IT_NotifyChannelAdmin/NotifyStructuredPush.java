/*
 * Holds the short constant 2, one of six distinct sibling Notify constants.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface NotifyStructuredPush
{
    public static final short value = 2;
}
