/*
 * Builds a FixedChoice from a fixed:choice element, taking its required name and optional
 * discriminatorName, and collects the cases nested in it. The case handler is registered once, in
 * the constructor, and each completed case arrives through setNodeCallback. On the closing tag,
 * the choice is passed to the enclosing handler's setNodeCallback, such as that of the body or
 * case handler that registered it.
 */
package com.gallerel.webservices.wsdl.handlers.ext.fixed;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.fixed.FixedCase;
import com.gallerel.webservices.wsdl.ext.fixed.FixedChoice;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Handler for fixed:choice . 
 */
public class FixedChoiceHandler extends DefaultXMLElementHandler {
    /** Log4j handle */
    static Category log = Category.getInstance(FixedChoiceHandler.class.getName());

    FixedChoice fixedChoice = null;

    /**
     * Base Handler Constructor
     */
    public FixedChoiceHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);
		// This does not recurse, because the case handler creates its own child handlers only when
		// its element opens, not when it is constructed.
		addHandler(FIXEDConstants.NE_FIXED_CASE, 
			new FixedCaseHandler(proc, FIXEDConstants.NE_FIXED_CASE, this));
    }

    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {          
            String s = a.getValue("name");
            if (s == null) { throw new XMLElementHandlerException(this, "fixed:choice is missing required name attribute"); }
            fixedChoice = new FixedChoice(s);
            s = a.getValue("discriminatorName");
            // The discriminatorName is optional, so an absent one leaves the choice as its
            // constructor made it.
            if (s != null) { 
                fixedChoice.setDiscriminatorName(s);
            }            
        }
    } 

    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {         
          getEnclosingHandler().setNodeCallback(fixedChoice);
        }
    }

    public void setNodeCallback(NodeImpl childImpl) {
        // Only FixedCase children are kept, and anything else reported here is ignored.
        if (childImpl instanceof FixedCase) {
            fixedChoice.addCase((FixedCase)childImpl);
        }
    }   
}
