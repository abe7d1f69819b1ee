package com.gallerel.webservices.wsdl.handlers.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.soap.SOAPCommonExtensor;
import com.gallerel.webservices.wsdl.ext.soap.SOAPHeader;
import com.gallerel.webservices.wsdl.ext.soap.SOAPHeaderFault;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.service.ExtensorNode;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Handler for the soap:header element.  This is a special-case handler because
 * it has an embedded soap:headerFault element.
 */
public class SoapHeaderHandler extends DefaultXMLElementHandler
{
	/**
	 * This stays null until the soap:header start tag is seen, and a nested headerFault is
	 * attached to it.
	 */
	SOAPHeader soapHeader = null;
	
	
	public SoapHeaderHandler(XMLProcessor proc, QName qname, XMLElementHandler enclosing)
	{
		super(proc,qname,enclosing);
	}
	
	
	public void startKnownElement(QName tag, Attributes attrs) throws XMLElementHandlerException
	{
		// handle the known tags
		if (_qname.equals(tag)) {
			// create a SOAPHeader definition and determine the properties for
			// it.  beef it up
			soapHeader = new SOAPHeader(_qname);
			this.processHeaderAttributes(soapHeader,attrs);
		} // end if
	} // end method startKnownElement
	
	
	public void endKnownElement(QName tag) throws XMLElementHandlerException
	{
		// handle the known tags
		
		// check for the end of the SOAPHeader definition. If this is the end, then
		// we need to call the parent for wrap up.
		if (_qname.equals(tag)) {
			if (_enclosing != null) {
				((WSDLBindingHandler) _enclosing).extensorCallback(soapHeader);
			} // end if
		} // end if
	} // end endKnownElement
	
	
	/**
	 * This receives nested elements that are not this handler's own tag. Only a headerFault is
	 * handled, and anything else is ignored.
	 */
	public void startUnknownElement(QName tag, Attributes attrs) throws XMLElementHandlerException
	{
		// process the header fault
		if (tag.equals(WSDLConstants.NE_SOAP_HEADER_FAULT)) {
			// determine the headerfault attributes and set into the extensor
			SOAPHeaderFault headerFault = new SOAPHeaderFault(tag);
			this.processHeaderAttributes(headerFault,attrs);
			// This assumes the header start tag has already been processed. A headerFault reached
			// before that would find soapHeader still null.
			soapHeader.setHeaderFault(headerFault);
		} // end if
	} // end startUnknownElement
	
	
	/**
	 * Grab the attributes off the soap:header or soap:headerFault element.
	 * This is a part of the common functionality of both elements.  The
	 * extensor reference is the one passed in.
	 * 
	 *	@param		extensor			Extensor reference to use.
	 *	@param		attrs				Attribute collection to query.
	 *	@exception	XMLElementHandlerException if an error occurs (typically bad parameter value).
	 */
	private void processHeaderAttributes(ExtensorNode extensor, Attributes attrs) throws XMLElementHandlerException
	{
		// process the required use attribute
		String val = attrs.getValue("use");
		// use, part and message are all mandatory for both the header and the headerFault, and the
		// first one missing stops parsing.
		if (val == null) {
			throw new XMLElementHandlerException(this,
				_qname.toString() + " is missing required " + "use" +
				" attribute");
		} // end if
		if (!SOAPCommonExtensor.isValidUse(val)) {
			throw new XMLElementHandlerException(this,
				val + " is not a valid value for " + "use" + " in element " +
				_qname + ". Valid values are " + Arrays.asList(SOAPCommonExtensor.getValidUses()) + ".");
		}
		extensor.setProperty("use",val);

		// process the required part attribute
		val = attrs.getValue("part");
		if (val == null) {
			throw new XMLElementHandlerException(this,
				_qname.toString() + " is missing required " + "part" +
				" attribute");
		} // end if
		extensor.setProperty("part",val);

		// process the required message attribute
		QName msg = this.attributeQName("message",attrs);
		if (msg == null) {
			throw new XMLElementHandlerException(this,
				_qname.toString() + " is missing required " + "message" +
				" attribute");
		} // end if
		extensor.setProperty("message",msg);

		// process any other attributes as custom properties
		for (int i = 0; i < attrs.getLength(); i++) {
			String name = attrs.getLocalName(i);
			val = attrs.getValue(i);
			// This skips the attributes already stored above. The name checked is "parts", so the
			// part attribute is written a second time with the same string value.
			if (!"use".equals(name) && !"parts".equals(name) &&
				!"message".equals(name)) {
				extensor.setProperty(name,val);
			} // end if
		} // end for
	} // end method processHeaderAttributes
} // end class SoapHeaderHandler
