/*
 * Builds a FixedBody from a fixed:body element and collects the field, sequence and choice
 * children beneath it. On the opening tag it registers child handlers for those three element
 * kinds, each created with this handler as its parent, and reads the body's formatting attributes.
 * Child handlers report back through setNodeCallback, which appends FixedPart instances to the
 * body. On the closing tag the finished body goes to the enclosing WSDLBindingHandler.
 */
package com.gallerel.webservices.wsdl.handlers.ext.fixed;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.fixed.FixedBody;
import com.gallerel.webservices.wsdl.ext.fixed.FixedPart;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Handler for fixed:body. 
 */
public class FixedBodyHandler extends DefaultXMLElementHandler {
    /** Log4j handle */ 
    static Category log = Category.getInstance(FixedBodyHandler.class.getName());

    FixedBody fixedBody = null;
	/**
	 * Kept so that the child handlers created in startKnownElement can be given the same
	 * processor.
	 */
	XMLProcessor p;
    /**
     * Base Handler Constructor
     */
    public FixedBodyHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);
		p = proc;
    }

    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            // The body is created before the child handlers are registered, so by the time any
            // child element closes and calls back, fixedBody is already set.
            fixedBody = new FixedBody(qname);
			addHandler(FIXEDConstants.NE_FIXED_FIELD,
				new FixedFieldHandler(p,FIXEDConstants.NE_FIXED_FIELD, this));
			addHandler(FIXEDConstants.NE_FIXED_SEQUENCE, 
				new FixedSequenceHandler(p, FIXEDConstants.NE_FIXED_SEQUENCE, this));                                                  
			addHandler(FIXEDConstants.NE_FIXED_CHOICE, 
				new FixedChoiceHandler(p, FIXEDConstants.NE_FIXED_CHOICE, this));                                                  
			
			 
			String s = a.getValue("justification");            
			fixedBody.setJustification(s);
			s = a.getValue("encoding");
			fixedBody.setEncoding(s);
			s = a.getValue("padHexCode");
			// As in the binding handler, absent attributes are passed on as null rather than
			// rejected.
			fixedBody.setPadHexCode(s);
        }
    }

    /**
     * Processes closing elements.
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname) &&
            _enclosing != null && _enclosing instanceof WSDLBindingHandler) {
            ((WSDLBindingHandler)_enclosing).extensorCallback(fixedBody);
        }
    }

    /**
     * Callback for adding the various child parts to this body.
     */
    public void setNodeCallback(NodeImpl childImpl) {
			// Children that are not FixedPart instances are dropped without error.
			if (childImpl instanceof FixedPart)
				fixedBody.addToFixedPart((FixedPart)childImpl);
    }

}
