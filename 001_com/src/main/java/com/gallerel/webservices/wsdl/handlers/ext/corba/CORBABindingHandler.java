/*
 * Turns a corba:binding element into a CORBABinding carrying its required repositoryID, and
 * delivers it to the enclosing binding handler when the element closes. The object is created on
 * the opening tag and is forwarded only if the enclosing handler is a WSDLBindingHandler. Under
 * any other parent it is built but not handed on.
 */
package com.gallerel.webservices.wsdl.handlers.ext.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.CORBABinding;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * Handler for CORBA binding elements
 */

public class CORBABindingHandler extends DefaultXMLElementHandler {
    /**
     * Recreated on every opening tag of this handler's own element, and null until then.
     */
    CORBABinding _corbabinding = null;

    /**
     * Base Handler Constructor
     */
    public CORBABindingHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);

    }


    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            _corbabinding = new CORBABinding(_qname);
            String s = a.getValue("repositoryID");
            // The attribute is looked up by the exact name repositoryID, so a document that spells
            // it any other way fails here.
            if (s == null) { throw new XMLElementHandlerException(this, "corba:binding is missing required RepositoryID attribute"); }
            _corbabinding.setRepositoryID(s);
        }
    }

    /**
     * Processes closing elements.
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        // Matching on _qname means closing tags of other elements do not trigger the callback.
        if (_qname.equals(qname) && 
            _enclosing != null && _enclosing instanceof WSDLBindingHandler) {
            ((WSDLBindingHandler)_enclosing).extensorCallback(_corbabinding);
        }
    }

}
