/*
 * Double constant 1.0; multiplying by it leaves a number unchanged.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultProxyRetryMultiplier
{
    final public static double value = 1.0;
}
