/*
 * Builds a SOAPOperation from a soap:operation element and hands it to the enclosing binding
 * handler. startKnownElement creates the object and copies each attribute onto it, rejecting a
 * style value that SOAPOperation does not list as valid. endKnownElement then passes the finished
 * object up through extensorCallback, so for a given element the start callback must run before
 * the end callback.
 */
package com.gallerel.webservices.wsdl.handlers.ext.soap;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.soap.SOAPOperation;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Handler for <code>soap:operation</code>.
 */
public class SoapOperationHandler extends DefaultXMLElementHandler {

    /**
     * Created anew at each start of the element and read at its end; it stays null until a
     * matching start tag has been handled.
     */
    SOAPOperation soapOperation = null;

    /**
     * Constructor.
     */
    public SoapOperationHandler(XMLProcessor processor,
                                QName qname,
                                XMLElementHandler enclosing) {
        super(processor, qname, enclosing);
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#startKnownElement(QName, Attributes)
     */
    public void startKnownElement(QName qname, Attributes attributes)
            throws XMLElementHandlerException {
        // Start events for any other element name leave soapOperation unchanged.
        if (_qname.equals(qname)) {
            soapOperation = new SOAPOperation(_qname);
            for (int i = 0; i < attributes.getLength(); i++) {
                String aname = attributes.getLocalName(i);
                String value = attributes.getValue(i);
                // Only style is checked. A bad style throws before it is stored, and every other
                // attribute is stored under its local name with no check.
                if ("style".equals(aname) &&
                        !SOAPOperation.isValidStyle(value)) {
                    throw new XMLElementHandlerException(this,
                            value +
                            " is not a valid value for " +
                            "style" +
                            " in element " +
                            _qname +
                            ". Valid values are " +
                            Arrays.asList(SOAPOperation.getValidStyles()).toString());
                }
                soapOperation.setProperty(aname, value);
            }
        }
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#endKnownElement(QName)
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        // With no enclosing handler the operation is built but never handed on; the cast requires
        // the enclosing handler to be a WSDLBindingHandler.
        if (_qname.equals(qname) && _enclosing != null) {
            WSDLBindingHandler eh = (WSDLBindingHandler) _enclosing;
            eh.extensorCallback(soapOperation);
        }
    }

}
