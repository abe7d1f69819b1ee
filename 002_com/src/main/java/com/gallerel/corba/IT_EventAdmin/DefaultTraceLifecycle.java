/*
 * Int constant 0, the same value as DefaultTraceEvents.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultTraceLifecycle
{
    final public static int value = (int)0L;
}
