/*
 * Turns a corba:address element into a CORBAAddress and hands it to the enclosing endpoint
 * handler. startKnownElement builds the object from the required location attribute when this
 * handler's own element opens. endKnownElement passes that same object up through extensorCallback
 * when the element closes, so the two calls must come in that order for the callback to carry a
 * populated address.
 */
package com.gallerel.webservices.wsdl.handlers.ext.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.CORBAAddress;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * Handler for CORBA address elements
 */

public class CORBAAddressHandler extends DefaultXMLElementHandler {
    /**
     * Recreated on every opening tag of this handler's own element, and null until
     * startKnownElement has seen one.
     */
    CORBAAddress _corbaaddress = null;

    /**
     * Base Handler Constructor
     */
    public CORBAAddressHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);
    }



    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            _corbaaddress = new CORBAAddress(_qname);
            // Set Required location Attribute
            String s = a.getValue("location");
            // A missing location aborts the element with an exception, so no address object is
            // ever completed without one.
            if (s == null) { throw new XMLElementHandlerException(this, "corba:address is missing required location attribute"); }
            _corbaaddress.setLocation(s);
        }
    }

    /**
     * Processes closing elements.
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname) && 
            _enclosing != null && _enclosing instanceof WSDLEndpointHandler) {
            ((WSDLEndpointHandler)_enclosing).extensorCallback(_corbaaddress);
        }
    }

}
