/*
 * Builds an AnonWString from a corba:anonwstring start tag and passes it to the enclosing handler
 * at the matching end tag. name, type and bound are required and checked in that order. A missing
 * attribute raises XMLElementHandlerException. The object is kept in _anonwstring from the start
 * event to the end event.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonWString;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * corba anonwstring element handler; returns a CORBA anonwstring element with callback.
 */
public class AnonWStringHandler extends DefaultXMLElementHandler {
    /**
     * Null until a start tag with this handler's own name has been processed.
     */
    AnonWString _anonwstring = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public AnonWStringHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Other element names are ignored here.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:anonwstring is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:anonwstring is missing required type attribute");
	    _anonwstring = new AnonWString(name,type);
	    String bound = attrs.getValue("bound");
	    if (bound == null)
		throw new XMLElementHandlerException(this, "corba:anonwstring is missing required bound attribute");
	    // bound="16" stores 16; a value that is not an int escapes as NumberFormatException from
	    // Integer.parseInt.
	    _anonwstring.setBound(Integer.parseInt(bound));
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Passes the wide string type upward through setNodeCallback.
	    getEnclosingHandler().setNodeCallback(_anonwstring);
	}
    }

}
