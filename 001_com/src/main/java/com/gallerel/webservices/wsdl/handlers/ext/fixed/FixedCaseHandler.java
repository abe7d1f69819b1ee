/*
 * Builds a FixedCase from a fixed:case element. The required name and fixedValue become the case's
 * name and discriminator value, and the field, sequence and choice children nested inside are
 * gathered as its members. Nested handlers report through setNodeCallback. On the closing tag, the
 * case is handed to whichever handler encloses it through that handler's setNodeCallback.
 */
package com.gallerel.webservices.wsdl.handlers.ext.fixed;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.fixed.FixedCase;
import com.gallerel.webservices.wsdl.ext.fixed.FixedPart;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Handler for fixed:case . 
 */
public class FixedCaseHandler extends DefaultXMLElementHandler {
    /** Log4j handle */
    static Category log = Category.getInstance(FixedCaseHandler.class.getName());

    FixedCase fixedCase = null;
	XMLProcessor p;

    /**
     * Base Handler Constructor
     */
    public FixedCaseHandler(XMLProcessor proc, QName qname, XMLElementHandler xeh) {
        super(proc, qname, xeh);
        p = proc;     
    }

    /**
     * Processes starting elements.
     */
    public void startKnownElement(QName qname, Attributes a) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
			// Child handlers are registered here rather than in the constructor. The choice
			// handler builds a case handler in its own constructor, so a case handler that built a
			// choice handler in its constructor would recurse without end.
			addHandler(FIXEDConstants.NE_FIXED_FIELD,
				new FixedFieldHandler(p, FIXEDConstants.NE_FIXED_FIELD, this));
			addHandler(FIXEDConstants.NE_FIXED_SEQUENCE,
				new FixedSequenceHandler(p, FIXEDConstants.NE_FIXED_SEQUENCE, this));
			addHandler(FIXEDConstants.NE_FIXED_CHOICE, 
				new FixedChoiceHandler(p, FIXEDConstants.NE_FIXED_CHOICE, this));                                                  
            // The handlers above are registered before these checks, so they stay in place even
            // when a required attribute is missing and the exception is thrown.
            String s = a.getValue("name");
            if (s == null) { throw new XMLElementHandlerException(this, "fixed:case is missing required name attribute"); }
            fixedCase = new FixedCase(s);
            s = a.getValue("fixedValue");
            if (s == null) { throw new XMLElementHandlerException(this, "fixed:case is missing required fixedValue attribute"); }
            fixedCase.setDiscriminatorValue(s);            
        }
    } 

    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
          // Each child's closing tag arrives before this one, so all members have been added by
          // the time the case is passed up.
          getEnclosingHandler().setNodeCallback(fixedCase);
        }
    }

    public void setNodeCallback(NodeImpl childImpl) {
		// Only FixedPart children become members, and anything else reported here is ignored.
		if (childImpl instanceof FixedPart)
			fixedCase.addMember((FixedPart)childImpl);
    }
}
