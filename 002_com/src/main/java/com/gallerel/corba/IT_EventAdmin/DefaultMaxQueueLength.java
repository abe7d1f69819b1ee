/*
 * Int constant 4096, given as a long literal cast to int.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultMaxQueueLength
{
    final public static int value = (int)4096L;
}
