package com.gallerel.security.common;

import com.gallerel.security.common.transport.TransportHandler;
import com.gallerel.security.common.transport.TransportInitException;

import java.util.Properties;

/**
This interface declares the methods for the transport handler factory.

A late-binding mechansim can be introduced by creating and setting a factory
in the SecurityService
  
  Through the transport handler factory, a client application can obtain a
  TransportHandler.  The TransportHandler can then be used to obtain protocol
  specific information.
*/
public interface TransportHandlerFactory
{
	/**
	 * Returns the transport protocol supported by handlers
	 * created by this factory.  
	 * 
	 * @return The transport protocol supported.
	 */
	String getTransportType();
	
	/**
	 * Constructs and initializes a TransportHandler.
	 * @param props Initialization properties.  Additional parameters
	 * can be passed in using this mechanism.
	 * @return TransportHandler.
     * @exception TransportInitException
	 */

	TransportHandler create(Properties props)
		throws TransportInitException;
	
}
