package com.gallerel.security.transport;

import com.gallerel.security.common.transport.TransportHandler;
import com.gallerel.security.common.transport.TransportInitException;

import java.util.Properties;

/**
 * interface Transport
 */
public interface Transport
{
	
	/**
	 * Returns a TransportHandler to send requests to the standard security
     * server. 
     * @param url the URL of the endpoint to which the TransportHandler will send requests. 
     *
	 * @returns The transport handler to send requests to the standard
	 *          security server
	 */
	public TransportHandler getHandler(String url) throws TransportInitException;

	/**
     * Return a TransportHandler to send requests to the specified
     * endpoint.
     *
     * @param url   The URL of the endpoint to which requests will be sent.
     * @param props The set of properties used to create the
     *              TransportHandler.
     */
	public TransportHandler getHandler(String url, Properties props)
            throws TransportInitException;
}
