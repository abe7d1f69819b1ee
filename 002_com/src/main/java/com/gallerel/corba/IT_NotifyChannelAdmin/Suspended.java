/*
 * Exposes the short constant 2 under this name, per the IDL constant mapping.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface Suspended
{

    public static final short value = 2;
}
