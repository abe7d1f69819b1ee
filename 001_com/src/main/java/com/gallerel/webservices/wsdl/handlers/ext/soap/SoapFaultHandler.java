package com.gallerel.webservices.wsdl.handlers.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.soap.SOAPCommonExtensor;
import com.gallerel.webservices.wsdl.ext.soap.SOAPFault;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Handler for the soap:fault element. It mirrors SoapBodyHandler but builds a SOAPFault.
 */
public class SoapFaultHandler extends DefaultXMLElementHandler
{
	SOAPFault soapFault = null;
	
	
	public SoapFaultHandler(XMLProcessor proc, QName qname, XMLElementHandler enclosing)
	{
		super(proc,qname,enclosing);
	}
	
	
	public void startKnownElement(QName tag, Attributes attrs) throws XMLElementHandlerException
	{
		// handle the known tags
		if (_qname.equals(tag)) {
			// create a SOAPFault definition and determine the properties for
			// it.  beef it up
			soapFault = new SOAPFault(_qname);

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
				soapFault.setProperty(name,val);
			} // end for
		} // end if
	} // end method startKnownElement
	
	
	public void endKnownElement(QName tag) throws XMLElementHandlerException
	{
		// handle the known tags
		
		// check for the end of the SOAPFault definition. If this is the end, then
		// we need to call the parent for wrap up.
		if (_qname.equals(tag)) {
			// The parent must be a WSDLBindingHandler, because the cast is not guarded by a type
			// check.
			if (_enclosing != null) {
				((WSDLBindingHandler) _enclosing).extensorCallback(soapFault);
			} // end if
		} // end if
	} // end endKnownElement
} // end class SoapFaultHandler
