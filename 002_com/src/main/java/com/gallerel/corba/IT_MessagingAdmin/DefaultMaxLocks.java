/*
 * Exposes the int constant 16384 as its single field, value.
 */
package com.gallerel.corba.IT_MessagingAdmin;

public interface DefaultMaxLocks
{
    int value = 16384;
}
