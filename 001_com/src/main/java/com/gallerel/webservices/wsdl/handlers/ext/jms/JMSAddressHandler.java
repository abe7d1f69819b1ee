package com.gallerel.webservices.wsdl.handlers.ext.jms;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.jms.JMSAddressExtensor;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Handler for the JMS WSDL Address extensor element.
 */
public class JMSAddressHandler extends DefaultXMLElementHandler
{
	/**
	 * JMSAddress definitions are held here.  Each element defined in the
	 * startElement method will add content to this extensor and ultimately
	 * it is passed off to the enclosing handler.
	 */
	JMSAddressExtensor jmsExtensor = null;
	
	
	/**
	 * Constructor.
	 * 
	 *	@param		proc			XMLProcessor.
	 *	@param		qname			QName of the element that begins this node.
	 *	@param		enclosing		Handler enclosing this node.
	 */
	public JMSAddressHandler(XMLProcessor proc, QName qname, XMLElementHandler enclosing)
	{
		super(proc,qname,enclosing);
	}
	
	
	/**
	 * Create a new JMS Extensor.  This is broken out so that other handlers
	 * may create their own extensor and simply use this one to process the
	 * address information.
	 * 
	 *	@param		optionalName	Optional name to associate with this element.
	 *	@return		JMSAddressExtensor instance.
	 */
	public JMSAddressExtensor createJMSExtensor(QName optionalName)
	{
		return new JMSAddressExtensor(optionalName);
	}
	
	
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
			// create a JMSAddress definition and determine the properties for
			// it.  beef it up
			jmsExtensor = this.createJMSExtensor(tag);
			// Every attribute is matched on its local name alone, so a prefixed attribute from
			// another namespace with the same local name is treated as the JMS attribute.
			for (int i = 0; i < attrs.getLength(); i++) {
				String name = attrs.getLocalName(i);
				String val = attrs.getValue(i);

				// based on the name start the processing.  if no match simply
				// set the parameter as a custom property
				if ("destinationStyle".equals(name)) {
					// The value is checked before it is stored, so a bad destinationStyle aborts
					// parsing and leaves the extensor without that setting.
					if (!JMSAddressExtensor.isValidDestinationStyle(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "destinationStyle" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(JMSAddressExtensor.getValidDestinationStyles()) + ".");
					}
					jmsExtensor.setDestinationStyle(val);
				} else if ("jndiProviderURL".equals(name)) {
					// Attributes that are not validated are copied as given, including an empty
					// string.
					jmsExtensor.setJNDIProviderURL(val);
				} else if ("initialContextFactory".equals(name)) {
					jmsExtensor.setInitialContextFactory(val);
				} else if ("jndiConnectionFactoryName".equals(name)) {
					jmsExtensor.setJNDIConnectionFactoryName(val);
				} else if ("jndiDestinationName".equals(name)) {
					jmsExtensor.setJNDIDestinationName(val);
				} else if ("messageType".equals(name)) {
					// The check against the allowed set must stay ahead of the setter, because the
					// setter never sees the rejected value.
					if (!JMSAddressExtensor.isValidMessageType(val)) {
						throw new XMLElementHandlerException(this,
							val + " is not a valid value for " + "messageType" +
							" in element " + _qname + ". Valid values are " +
							Arrays.asList(JMSAddressExtensor.getValidMessageTypes()) + ".");
					}
					jmsExtensor.setMessageType(val);
				} else {
					// Any unrecognised attribute becomes a custom property rather than an error,
					// so a misspelt attribute name is kept silently.
					jmsExtensor.setProperty(name,val);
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

		// check for the end of the JMS definition. If this is the end, then
		// we need to call the parent for wrap up.
		if (_qname.equals(tag)) {
			// Only a WSDLEndpointHandler parent receives the extensor. Under any other parent the
			// parsed address is dropped without error.
			if (_enclosing != null && _enclosing instanceof WSDLEndpointHandler) {
				((WSDLEndpointHandler) _enclosing).extensorCallback(jmsExtensor);
			} // end if
		} // end if
	} // end endKnownElement
} // end class JMSAddressHandler
