/*
 * Int constant 0, declared directly as an int literal.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultProxyInactivityTimeout
{
    final public static int value = 0;
}
