/*
 * Builds a CORBAPolicy from a corba:policy element's optional poaname, serviceid and persistent
 * attributes, and gives it to the enclosing endpoint handler on the closing tag. No attribute is
 * required. Each absent one is skipped, so its setter is never called and the policy keeps
 * whatever value it was created with.
 */
package com.gallerel.webservices.wsdl.handlers.ext.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.CORBAPolicy;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * Handler for CORBA Endpoint Policy  elements
 */

public class CORBAPolicyHandler extends DefaultXMLElementHandler {
    /**
     * Recreated on every opening tag of this handler's own element, and null until then.
     */
    CORBAPolicy corbapolicy = null;

    /**
     * Base Handler Constructor
     */
    public CORBAPolicyHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);
    }

 

    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            corbapolicy = new CORBAPolicy(_qname);
            String s = a.getValue("poaname");
            if (s != null) {
                corbapolicy.setPoaname(s);
            }
            s = a.getValue("serviceid");
            if (s != null) {
                corbapolicy.setServiceid(s);
            }
            s = a.getValue("persistent");
            if ((s != null)) {
                // The text is parsed as a Boolean, and only "true" in any letter case gives true.
                // So persistent="TRUE" is true, while "yes" or "1" is false.
                corbapolicy.setPersistent(new Boolean(s));
            }            
        }
    }

    /**
     * Processes closing elements.
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname) &&
            _enclosing != null && _enclosing instanceof WSDLEndpointHandler) {
            ((WSDLEndpointHandler)_enclosing).extensorCallback(corbapolicy);
        }
    }

}
