/*
 * Int constant 1000, read through the interface's value field.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultProxyRetryDelay
{
    final public static int value = (int)1000L;
}
