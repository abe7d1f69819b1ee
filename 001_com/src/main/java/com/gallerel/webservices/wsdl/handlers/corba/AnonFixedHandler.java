/*
 * Reads a corba:anonfixed start tag into an AnonFixed object and gives it to the enclosing handler
 * on the matching end tag. The required attributes are name, type, digits and scale, checked in
 * that order. The first one that is absent stops processing with XMLElementHandlerException. The
 * object is kept in _anonfixed between the two events.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonFixed;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * corba anonfixed element handler; returns a CORBA anonfixed element with callback.
 */
public class AnonFixedHandler extends DefaultXMLElementHandler {
    /**
     * Null until startKnownElement sees this handler's own element.
     */
    AnonFixed _anonfixed = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public AnonFixedHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Start tags with any other qualified name are ignored.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:anonfixed is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:anonfixed is missing required type attribute");
	    _anonfixed = new AnonFixed(name,type);
	    String digits = attrs.getValue("digits");
	    if (digits == null)
		throw new XMLElementHandlerException(this, "corba:anonfixed is missing required digits attribute");
	    // digits and scale are each parsed with Integer.parseInt, so digits="5" and scale="2"
	    // store 5 and 2; text that is not an int surfaces as NumberFormatException.
	    _anonfixed.setDigits(Integer.parseInt(digits));
	    String scale = attrs.getValue("scale");
	    if (scale == null)
		throw new XMLElementHandlerException(this, "corba:anonfixed is missing required scale attribute");
	    _anonfixed.setScale(Integer.parseInt(scale));
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Passes the built fixed type up through setNodeCallback; end tags of other elements
	    // deliver nothing.
	    getEnclosingHandler().setNodeCallback(_anonfixed);
	}
    }

}
