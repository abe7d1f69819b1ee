/*
 * Int constant 3, exposed to callers as the interface field value.
 */
package com.gallerel.corba.IT_EGMIOP_Logging;

public interface MULTICAST_ENDPOINT_FAILED
{
    final public static int value = (int)3L;
}
