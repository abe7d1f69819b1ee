/*
 * Int constant 0, read by callers through the value field.
 */
package com.gallerel.corba.IT_EGMIOP_Logging;

public interface MULTICAST_ENDPOINT_CREATION_FAILED
{
    final public static int value = (int)0L;
}
