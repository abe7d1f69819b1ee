/*
 * Int constant 3; interface fields are implicitly public static final.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultMaxProxyRetries
{
    final public static int value = (int)3L;
}
