/*
 * Builds an AnonString from a corba:anonstring start tag and delivers it to the enclosing handler
 * at the matching end tag. name, type and bound are required and checked in that order. The first
 * missing one raises XMLElementHandlerException. The object lives in _anonstring between the two
 * events.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonString;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * corba anonstring element handler; returns a CORBA anonstring element with callback.
 */
public class AnonStringHandler extends DefaultXMLElementHandler {
    /**
     * Null until startKnownElement handles this handler's own element.
     */
    AnonString _anonstring = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public AnonStringHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Tags with other qualified names are skipped.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:anonstring is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:anonstring is missing required type attribute");
	    _anonstring = new AnonString(name,type);
	    String bound = attrs.getValue("bound");
	    if (bound == null)
		throw new XMLElementHandlerException(this, "corba:anonstring is missing required bound attribute");
	    // bound="32" stores 32; text that Integer.parseInt cannot read escapes as
	    // NumberFormatException.
	    _anonstring.setBound(Integer.parseInt(bound));
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Sends the string type to the parent handler through setNodeCallback.
	    getEnclosingHandler().setNodeCallback(_anonstring);
	}
    }

}
