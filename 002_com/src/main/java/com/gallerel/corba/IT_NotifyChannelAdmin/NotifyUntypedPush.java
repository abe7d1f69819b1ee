/*
 * Holds the short constant 0, lowest of six distinct sibling Notify constants.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface NotifyUntypedPush
{
    public static final short value = 0;
}
