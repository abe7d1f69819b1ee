/*
 * Int constant 3, the same count that DefaultMaxProxyRetries holds.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultMaxProxySupplierRetries
{
    final public static int value = (int)3L;
}
