/*
 * Int constant 1, given as a long literal cast to int.
 */
package com.gallerel.corba.IT_EGMIOP_Logging;

public interface GET_SEND_BUFFER_FAILED
{
    final public static int value = (int)1L;
}
