/*
 * Gives access to the connection handler behind a transport interceptor.
 */
package com.gallerel.corba.atli_protocol;

import com.gallerel.corba.IT_ATLI2.ConnectionHandler;

public interface TransportInterceptor
{
    ConnectionHandler connection_handler();
}
