/*
 * Holds one int constant, value, which is set to zero.
 */
package com.gallerel.corba.IT_MessagingAdmin;

public interface DefaultMaxRetries
{
    int value = 0;
}
