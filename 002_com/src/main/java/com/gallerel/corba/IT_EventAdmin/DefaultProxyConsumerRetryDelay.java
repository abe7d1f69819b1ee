/*
 * Int constant 1000, the same as DefaultProxyRetryDelay's value.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultProxyConsumerRetryDelay
{
    final public static int value = (int)1000L;
}
