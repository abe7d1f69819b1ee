package com.gallerel.webservices.wsdl.handlers.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.soap.SOAPAddress;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * Handler for the soap:address element. It collects the element's attributes into a SOAPAddress
 * and passes it to the enclosing endpoint handler.
 */
public class SoapAddressHandler extends DefaultXMLElementHandler
{
	SOAPAddress soapAddress = null;
	
	
	public SoapAddressHandler(XMLProcessor proc, QName qname, XMLElementHandler enclosing)
	{
		super(proc,qname,enclosing);
	}
	
	
	public void startKnownElement(QName tag, Attributes attrs) throws XMLElementHandlerException
	{
		// handle the known tags
		if (_qname.equals(tag)) {
			// create a SOAPAddress definition and determine the properties for
			// it.  beef it up
			soapAddress = new SOAPAddress(_qname);

			// process the required location attribute
			String val = attrs.getValue("location");
			// location is the only required attribute, so a soap:address without it stops parsing.
			if (val == null) {
				throw new XMLElementHandlerException(this,
					_qname.toString() + " is missing required " + "location" +
					" attribute");
			} // end if
			soapAddress.setProperty("location",val);

			// process attributes of the element
			for (int i = 0; i < attrs.getLength(); i++) {
				String name = attrs.getLocalName(i);
				val = attrs.getValue(i);

				// set the parameter as a custom property
				if (!"location".equals(name)) {
					soapAddress.setProperty(name,val);
				} // end if
			} // end for
		} // end if
	} // end startKnownElement
	
	
	public void endKnownElement(QName tag) throws XMLElementHandlerException
	{
		// handle the known tags
		
		// check for the end of the SOAPAddress definition. If this is the end, then
		// we need to call the parent for wrap up.
		if (_qname.equals(tag)) {
			// The parent is cast without a type check, so a non-null parent that is not a
			// WSDLEndpointHandler causes a ClassCastException.
			if (_enclosing != null) {
				((WSDLEndpointHandler) _enclosing).extensorCallback(soapAddress);
			} // end if
		} // end if
	} // end endKnownElement
} // end class SoapAddressHandler
