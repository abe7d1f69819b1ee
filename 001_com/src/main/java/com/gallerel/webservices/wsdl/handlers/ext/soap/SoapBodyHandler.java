package com.gallerel.webservices.wsdl.handlers.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.soap.SOAPBody;
import com.gallerel.webservices.wsdl.ext.soap.SOAPCommonExtensor;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Handler for the soap:body element. It copies its attributes into a SOAPBody for the enclosing
 * binding handler.
 */
public class SoapBodyHandler extends DefaultXMLElementHandler
{
	SOAPBody soapBody = null;
	
	
	public SoapBodyHandler(XMLProcessor proc, QName qname, XMLElementHandler enclosing)
	{
		super(proc,qname,enclosing);
	}
	
	
	public void startKnownElement(QName tag, Attributes attrs) throws XMLElementHandlerException
	{
		// handle the known tags
		if (_qname.equals(tag)) {
			// create a SOAPBody definition and determine the properties for
			// it.  beef it up
			soapBody = new SOAPBody(_qname);

			// process attributes of the element
			for (int i = 0; i < attrs.getLength(); i++) {
				String name = attrs.getLocalName(i);
				String val = attrs.getValue(i);

				// only the use attribute is validated
				if ("use".equals(name) && !SOAPCommonExtensor.isValidUse(val)) {
					throw new XMLElementHandlerException(this,
						val + " is not a valid value for " + "use" + " in element " +
						_qname + ". Valid values are " + Arrays.asList(SOAPCommonExtensor.getValidUses()) + ".");
				} // end if

				// set the parameter as a custom property
				soapBody.setProperty(name,val);
			} // end for
		} // end if
	} // end method startKnownElement
	
	
	public void endKnownElement(QName tag) throws XMLElementHandlerException
	{
		// handle the known tags
		
		// check for the end of the SOAPBody definition. If this is the end, then
		// we need to call the parent for wrap up.
		if (_qname.equals(tag)) {
			// This relies on the parent being a WSDLBindingHandler. A non-null parent of any other
			// type throws a ClassCastException.
			if (_enclosing != null) {
				((WSDLBindingHandler) _enclosing).extensorCallback(soapBody);
			} // end if
		} // end if
	} // end endKnownElement
} // end class SoapBodyHandler
