/*
 * Status code 0 of FindEndpointStatus: endpoint is ready.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface ENDPOINT_READY
{
    public static final short value = 0;

}
