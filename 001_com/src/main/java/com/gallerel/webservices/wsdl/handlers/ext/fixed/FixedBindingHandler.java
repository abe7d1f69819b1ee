/*
 * Builds a FixedBinding from a fixed:binding element's justification, encoding and padHexCode
 * attributes, and passes it to the enclosing WSDLBindingHandler when the element closes. Nothing
 * here checks the attributes, so the object is created even when all three are absent.
 */
package com.gallerel.webservices.wsdl.handlers.ext.fixed;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.fixed.FixedBinding;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Handler for fixed:binding.
 */
 

public class FixedBindingHandler extends DefaultXMLElementHandler {
    /** Log4j handle */
    static Category log = Category.getInstance(FixedBindingHandler.class.getName());

    FixedBinding fixedBinding = null;

    /**
     * Base Handler Constructor
     */
    public FixedBindingHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);
    }

    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            // Built from the incoming qname, which equals _qname at this point, so the two are
            // interchangeable here.
            fixedBinding = new FixedBinding(qname);            
            
            String s = a.getValue("justification");            
            // Values are passed straight through, including null when the attribute is absent.
            // Unlike the CORBA handlers, there is no required-attribute check.
            fixedBinding.setJustification(s);
            
            s = a.getValue("encoding");
            fixedBinding.setEncoding(s);
            
            s = a.getValue("padHexCode");
            fixedBinding.setPadHexCode(s);
        }
    }

    /**
     * Processes closing elements.
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        // Under any parent other than a WSDLBindingHandler, the binding is built but never
        // delivered.
        if (_qname.equals(qname) &&
            _enclosing != null && _enclosing instanceof WSDLBindingHandler) {
            ((WSDLBindingHandler)_enclosing).extensorCallback(fixedBinding);
        }
    }

}
