/*
 * Holds the short constant 4, one of six distinct sibling Notify constants.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface NotifySequencePush
{
    public static final short value = 4;
}
