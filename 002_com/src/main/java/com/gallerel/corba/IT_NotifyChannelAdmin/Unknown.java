/*
 * Exposes the short constant 42 under this name, per the IDL constant mapping.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface Unknown
{

    public static final short value = 42;
}
