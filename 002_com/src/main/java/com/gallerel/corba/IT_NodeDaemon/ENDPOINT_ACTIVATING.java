/*
 * Status code 1 of the FindEndpointStatus short values: endpoint activating.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface ENDPOINT_ACTIVATING
{
    public static final short value = 1;

}
