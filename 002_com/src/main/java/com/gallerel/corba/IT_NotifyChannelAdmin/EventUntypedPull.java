/*
 * Declares the short constant 7, read as EventUntypedPull.value.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface EventUntypedPull {

    public static final short value = 7;
}
