/*
 * Int constant written in hex as 0x78, which is 120 in decimal.
 */
package com.gallerel.corba.IT_EventAdmin;

public interface DefaultOperationTimeoutInterval
{
    final public static int value = 0x78;
}
