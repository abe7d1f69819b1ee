/*
 * Int constant 0, the same value as DefaultProxyInactivityTimeout.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultProxyReapFrequency
{
    final public static int value = 0;
}
