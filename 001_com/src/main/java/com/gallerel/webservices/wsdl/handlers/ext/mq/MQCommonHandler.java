package com.gallerel.webservices.wsdl.handlers.ext.mq;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.mq.MQCommonExtensor;
import com.gallerel.webservices.wsdl.ext.mq.MQTimeInterval;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Base class for all extensors that handle the attributes that apply to
 * both client and server.
 */
public abstract class MQCommonHandler extends DefaultXMLElementHandler
{
	/**
	 * MQ definitions are held here.  Each element defined in the
	 * startElement method will add content to this extensor and ultimately
	 * it is passed off to the enclosing handler.
	 */
	MQCommonExtensor mqExtensor = null;
	
	
	/**
	 * Constructor.
	 * 
	 *	@param		proc			XMLProcessor.
	 *	@param		qname			QName of the element that begins this node.
	 *	@param		enclosing		Handler enclosing this node.
	 */
	public MQCommonHandler(XMLProcessor proc, QName qname, XMLElementHandler enclosing)
	{
		// The extensor is not built here. startKnownElement creates it when the element's own tag
		// arrives, so it stays null until then.
		super(proc,qname,enclosing);
	}
	
	
	/**
	 * Create extensor.  This is broken out into a separate method to
	 * accomodate things like MQClient and MQServer which are separate
	 * elements in the WSDL.
	 * 
	 *	@param		optionalName	Namespace qualified name of element we're handling.
	 *	@return		Extensor translated from documment element.
	 */
	public abstract MQCommonExtensor createMQExtensor(QName optionalName);
	
	
	/**
	 * Start an element.  This may either be one we're interested in or an
	 * element that will been delegated to another processing element.
	 * 
	 *	@param		tag				Name of tag.
	 *	@param		attrs			Attributes associated with this element.
	 *	@exception	XMLElementHandlerException if an error occurs.
	 */
	public void startKnownElement(QName tag, Attributes attrs) throws XMLElementHandlerException
	{

		// handle the known tags
		if (_qname.equals(tag)) {
			// create an MQ definition and determine the properties for
			// it.  beef it up
			mqExtensor = this.createMQExtensor(tag);

			// process the required QueueName attribute
			String val = attrs.getValue("QueueName");
			// QueueName is required and is checked before the loop, so a missing queue name fails
			// even when every other attribute is valid.
			if (val == null) {
				throw new XMLElementHandlerException(this,
					_qname.toString() + " is missing required " + "QueueName" +
					" attribute");
			} // end if
			mqExtensor.setQueueName(val);

			// process attributes of the element
			for (int i = 0; i < attrs.getLength(); i++) {
				// Attributes are matched on local name only. Values are fetched by index so that
				// each one pairs with the name at the same position.
				String name = attrs.getLocalName(i);
				val = attrs.getValue(i);

				// based on the name start the processing.  if no match simply
				// set the parameter as a custom property
				if ("UsageStyle".equals(name)) {
					if (!MQCommonExtensor.isValidUsageStyle(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "UsageStyle" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(MQCommonExtensor.getValidUsageStyles()) + ".");
					}
					mqExtensor.setUsageStyle(val);
				} else if ("CorrelationStyle".equals(name)) {
					if (!MQCommonExtensor.isValidCorrelationStyle(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "CorrelationStyle" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(MQCommonExtensor.getValidCorrelationStyles()) + ".");
					}
					mqExtensor.setCorrelationStyle(val);
				} else if ("AccessMode".equals(name)) {
					if (!MQCommonExtensor.isValidAccessMode(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "AccessMode" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(MQCommonExtensor.getValidAccessModes()) + ".");
					}
					mqExtensor.setAccessMode(val);
				} else if ("Timeout".equals(name)) {
					// Timeout and MessageExpiry are parsed into MQTimeInterval objects, and
					// validity is checked first so that createTimeInterval only receives text that
					// passed isValidTimeInterval.
					if (!MQTimeInterval.isValidTimeInterval(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "Timeout" +
							" in element " + _qname + ". Not a valid time interval.");
					}
					mqExtensor.setTimeout(MQTimeInterval.createTimeInterval(val));
				} else if ("MessageExpiry".equals(name)) {
					if (!MQTimeInterval.isValidTimeInterval(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "MessageExpiry" +
							" in element " + _qname + ". Not a valid time interval.");
					}
					mqExtensor.setMessageExpiry(MQTimeInterval.createTimeInterval(val));
				} else if ("MessagePriority".equals(name)) {
					if (!MQCommonExtensor.isValidMessagePriority(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "MessagePriority" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(MQCommonExtensor.getValidMessagePriorities()) + ".");
					}
					mqExtensor.setMessagePriority(val);
				} else if ("Delivery".equals(name)) {
					if (!MQCommonExtensor.isValidDelivery(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "Delivery" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(MQCommonExtensor.getValidDeliveries()) + ".");
					}
					mqExtensor.setDelivery(val);
				} else if ("Transactional".equals(name)) {
					if (!MQCommonExtensor.isValidTransactionType(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + name +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(MQCommonExtensor.getValidTransactionTypes()) + ".");
					}
					mqExtensor.setTransactional(val);
				} else if ("ReportOption".equals(name)) {
					if (!MQCommonExtensor.isValidReportOption(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "ReportOption" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(MQCommonExtensor.getValidReportOptions()) + ".");
					}
					mqExtensor.setReportOption(val);
				} else if ("Format".equals(name)) {
					if (!MQCommonExtensor.isValidFormat(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "Format" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(MQCommonExtensor.getValidFormats()) + ".");
					}
					mqExtensor.setFormat(val);
				} else if (!"QueueName".equals(name)) {	// already handled
					mqExtensor.setProperty(name,val);
				} // end else
			} // end for
		} // end if
	} // end method startKnownElement
	
	
	/**
	 * End an element.  This may either be one we interested in or an element
	 * that will delegated to another processing element.
	 * 
	 *	@param		tag				Name of tag.
	 *	@exception	XMLElementHandlerException if an error occurs.
	 */
	public void endKnownElement(QName tag) throws XMLElementHandlerException
	{

		// handle the known tags
		
		// check for the end of the MQ definition. If this is the end, then
		// we need to call the parent for wrap up.
		if (_qname.equals(tag)) {
			// The extensor is passed on only to a WSDLEndpointHandler parent. Any other parent
			// gets nothing.
			if (_enclosing != null && _enclosing instanceof WSDLEndpointHandler) {
				((WSDLEndpointHandler) _enclosing).extensorCallback(mqExtensor);
			} // end if
		} // end if
	} // end endKnownElement

} // end abstract class MQCommonHandler
