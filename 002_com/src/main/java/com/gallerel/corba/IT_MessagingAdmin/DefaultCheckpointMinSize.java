/*
 * Exposes the int constant 64 through the interface field value.
 */
package com.gallerel.corba.IT_MessagingAdmin;

public interface DefaultCheckpointMinSize
{
    int value = 64;
}
