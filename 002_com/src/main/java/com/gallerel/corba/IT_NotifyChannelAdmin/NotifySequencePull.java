/*
 * Holds the short constant 5, completing the sibling Notify constants 0 to 4.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface NotifySequencePull
{
    public static final short value = 5;
}
