/*
 * Int constant 0, given as a long literal cast to int.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultTraceEvents
{
    final public static int value = (int)0L;
}
