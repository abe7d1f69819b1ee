/*
 * Declares the short constant 6, read as EventUntypedPush.value.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface EventUntypedPush {

    public static final short value = 6;
}
