/*
 * Int constant 2; casting the long literal to int keeps it at 2.
 */
package com.gallerel.corba.IT_EGMIOP_Logging;

public interface MULTICAST_SEND_FAILED
{
    final public static int value = (int)2L;
}
