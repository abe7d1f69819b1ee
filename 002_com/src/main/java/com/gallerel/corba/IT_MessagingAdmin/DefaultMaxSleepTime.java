/*
 * Exposes the int constant 256 through the interface field value.
 */
package com.gallerel.corba.IT_MessagingAdmin;

public interface DefaultMaxSleepTime
{
    int value = 256;
}
