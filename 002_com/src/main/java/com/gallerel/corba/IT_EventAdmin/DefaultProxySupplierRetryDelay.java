/*
 * Int constant 1000, matching DefaultProxyConsumerRetryDelay's value.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultProxySupplierRetryDelay
{
    final public static int value = (int)1000L;
}
