/*
 * Names the JMS transport extension: its namespace and prefix, the address element QName, six
 * attribute names, and four value strings.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 *	Contains JMS BINDING specific constants
 *
 */

public interface JMSConstants {
	public static final String NP_WSDL_JMS = "jms";
	public static final String NU_WSDL_JMS = "http://schemas.gallerel.com/transports/jms";

	public static final QName NE_JMS_ADDRESS = new QName(NU_WSDL_JMS, "address");

	public static final String DESTINATION_STYLE = "destinationStyle";
	public static final String JNDI_PROVIDER_URL = "jndiProviderURL";
	public static final String INITIAL_CONTEXT_FACTORY = "initialContextFactory";
	public static final String JNDI_CONNECTION_FACTORY_NAME = "jndiConnectionFactoryName";
	public static final String JNDI_DESTINATION_NAME = "jndiDestinationName";
	public static final String MESSAGE_TYPE = "messageType";

	/**
	 * These four strings are attribute values rather than names. By their names, queue and topic
	 * pair with destinationStyle, and text and binary pair with messageType.
	 */
	public static final String JMS_QUEUE = "queue";
	public static final String JMS_TOPIC = "topic";
	public static final String TEXT_MESSAGE_TYPE = "text";
	public static final String BINARY_MESSAGE_TYPE = "binary";
}
