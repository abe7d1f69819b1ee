package com.gallerel.uddi.v2.xml.registry;

import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionProxyFactory;

import java.util.Collection;
import java.util.Properties;

import javax.xml.registry.Connection;
import javax.xml.registry.ConnectionFactory;
import javax.xml.registry.FederatedConnection;
import javax.xml.registry.JAXRException;
import javax.xml.registry.UnsupportedCapabilityException;

/**
 * Implementation of the JAXR javax.xml.registry.ConnectionFactory abstract class.
 *
 */

public class ConnectionFactoryImpl extends ConnectionFactory {
	private Properties properties;

	/**
	 * Creates a new instance of ConnectionFactoryImpl.
	 */
	public ConnectionFactoryImpl() {
	}

	/**
	 * Sets the Properties defined for the Connection that is to be created.
	 *
	 * @param props	A Properties instance that defines the JAXR properties to 
	 * be defined for the Connection that is to be created.  This Properties
	 * instance is retained and may be retrieved later with a call to getProperties.
	 * @throws JAXRException if the ConnectionFactory fails to set the implementation-specific properties.
	 */
	public void setProperties(Properties props) throws JAXRException {
		// The Properties object is kept by reference, so later changes by the caller affect
		// connections created afterwards.
		properties = props;
	}

	/**
	 * Retrieves the Properties that are used by this ConnectionFactory instance.
	 *
	 * @return The properties that are used by this ConnectionFactory instance.
	 * @throws JAXRException if the ConnectionFactory fails to return the implementation-specific properties.
	 */
	public Properties getProperties() throws JAXRException {
		return properties;
	}

	/**
	 * Creates and returns a Connection instance based on a set of implementation-specific properties.
	 * 
	 * @return A Connection instance implemented in terms of the JAXR provider's implementation technology.
	 * @throws JAXRException if the Connection cannot be created.	 
	 */
	public Connection createConnection() throws JAXRException {
		// Properties may still be null here if setProperties was never called; they are passed to
		// ConnectionProxyFactory as they are.
		ConnectionInternal conn = 
			ConnectionProxyFactory.create(properties);
		return conn;
	}

	/**
	 * Federated connections are not supported by this implementation.
	 *
	 * @param connections	A Collection of Connections that would form a Federation.
	 * @throws UnsupportedCapabilityException always.
	 */
	public FederatedConnection createFederatedConnection(Collection connections) throws JAXRException {
		// Thrown for every input, including null or empty collections.
		throw new UnsupportedCapabilityException();
	}
}
