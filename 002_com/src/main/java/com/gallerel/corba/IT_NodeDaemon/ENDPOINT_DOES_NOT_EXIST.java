/*
 * Status code 2 of FindEndpointStatus: no such endpoint exists.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface ENDPOINT_DOES_NOT_EXIST
{
    public static final short value = 2;

}
