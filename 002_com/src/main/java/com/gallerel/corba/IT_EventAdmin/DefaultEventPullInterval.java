/*
 * Int constant 1000, given as a long literal cast to int.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultEventPullInterval
{
    final public static int value = (int)1000L;
}
