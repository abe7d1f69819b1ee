/*
 * Names the MQ transport extension: its namespace and prefix, the client and server element
 * QNames, and the capitalized attribute names used as property keys on those elements.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 *	Contains MQ BINDING specific constants
 *	Takes care of the WSDL namespace extensions and the attributes applicable
 *	to a given elements
 *
 */

public interface MQConstants {
	/**
	 * Match on NU_WSDL_MQ. The mq prefix is only the usual binding, and a document may choose
	 * another.
	 */
	public static final String NP_WSDL_MQ = "mq";
	public static final String NU_WSDL_MQ = "http://schemas.gallerel.com/transports/mq";

	/**
	 * Client and server share the namespace, and no constant here says which attributes belong to
	 * which element.
	 */
	public static final QName NE_MQ_CLIENT = new QName(NU_WSDL_MQ, "client");
	public static final QName NE_MQ_SERVER = new QName(NU_WSDL_MQ, "server");

	public static final String QUEUE_MANAGER = "QueueManager";
	public static final String QUEUE_NAME = "QueueName";
	/**
	 * The REPLY_ names parallel QUEUE_MANAGER and QUEUE_NAME. MODEL_QUEUE_NAME is a separate
	 * attribute.
	 */
	public static final String REPLY_QUEUE_MANAGER = "ReplyQueueManager";
	public static final String REPLY_QUEUE_NAME = "ReplyQueueName";
	public static final String MODEL_QUEUE_NAME = "ModelQueueName";
	public static final String USAGE_STYLE = "UsageStyle";
	public static final String CORRELATION_STYLE = "CorrelationStyle";
	public static final String ACCESS_MODE = "AccessMode";
	public static final String TIMEOUT = "Timeout";
	public static final String MESSAGE_EXPIRY = "MessageExpiry";
	public static final String MESSAGE_PRIORITY = "MessagePriority";
	public static final String MESSAGE_ID = "MessageID";
	public static final String CORRELATION_ID = "CorrelationID";
	public static final String DELIVERY = "Delivery";
	public static final String TRANSACTIONAL = "Transactional";
	public static final String REPORT_OPTION = "ReportOption";
	/**
	 * FORMAT shares its simple name with FIXEDConstants.FORMAT but differs in case. Write
	 * MQConstants.FORMAT wherever both interfaces are in scope.
	 */
	public static final String FORMAT = "Format";
	public static final String APPLICATION_DATA = "ApplicationData";
	public static final String ACCOUNTING_TOKEN = "AccountingToken";
	public static final String CONNECTION_NAME = "ConnectionName";
	public static final String CONVERT = "Convert";
	public static final String CONNECTION_REUSABLE = "ConnectionReusable";
	public static final String CONNECTION_FAST_PATH = "ConnectionFastPath";
}
