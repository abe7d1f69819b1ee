package com.gallerel.webservices.wsdl.handlers.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.soap.SOAPBinding;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Handler for the soap:binding element. It stores every attribute and then hands the SOAPBinding
 * to the enclosing binding handler.
 */
public class SoapBindingHandler extends DefaultXMLElementHandler
{
	SOAPBinding soapBinding = null;
	
	
	public SoapBindingHandler(XMLProcessor proc, QName qname, XMLElementHandler enclosing)
	{
		super(proc,qname,enclosing);
	}
	
	
	public void startKnownElement(QName tag, Attributes attrs) throws XMLElementHandlerException
	{
		// handle the known tags
		if (_qname.equals(tag)) {
			// create a SOAPBinding definition and determine the properties for
			// it.  beef it up
			soapBinding = new SOAPBinding(_qname);

			// process attributes of the element
			for (int i = 0; i < attrs.getLength(); i++) {
				String name = attrs.getLocalName(i);
				String val = attrs.getValue(i);

				// only the style attribute is validated
				if ("style".equals(name) && !SOAPBinding.isValidStyle(val)) {
					throw new XMLElementHandlerException(this,
						val + " is not a valid value for " + "style" + " in element " +
						_qname + ". Valid values are " + Arrays.asList(SOAPBinding.getValidStyles()) + ".");
				} // end if

				// set the parameter as a custom property
				soapBinding.setProperty(name,val);
			} // end for
		} // end if
	} // end startKnownElement
	
	
	public void endKnownElement(QName tag) throws XMLElementHandlerException
	{
		// handle the known tags
		
		// check for the end of the SOAPBinding definition. If this is the end, then
		// we need to call the parent for wrap up.
		if (_qname.equals(tag)) {
			// The parent is cast to WSDLBindingHandler without an instanceof check, so any other
			// non-null parent type fails with a ClassCastException.
			if (_enclosing != null) {
				((WSDLBindingHandler) _enclosing).extensorCallback(soapBinding);
			} // end if
		} // end if
	} // end endKnownElement
} // end class SoapBindingHandler
