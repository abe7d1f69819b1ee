/*
 * Int constant 3, exposed through the implicitly static final value.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultMaxProxyConsumerRetries
{
    final public static int value = (int)3L;
}
