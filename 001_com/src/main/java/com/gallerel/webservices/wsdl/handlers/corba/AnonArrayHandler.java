/*
 * Builds an AnonArray from the attributes of a corba:anonarray start tag and delivers it to the
 * enclosing handler when the matching end tag is seen. startKnownElement requires name, type,
 * elemtype and bound, checking them in that order and throwing XMLElementHandlerException on the
 * first one missing. endKnownElement forwards the object held in _anonarray through
 * setNodeCallback.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonArray;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * corba anonarray element handler; returns a CORBA anonarray element with callback.
 */
public class AnonArrayHandler extends DefaultXMLElementHandler {
    /**
     * Shared between the start and end events; null until a matching start tag is processed.
     */
    AnonArray _anonarray = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public AnonArrayHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Events for any other qualified name fall through with no effect.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:anonarray is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:anonarray is missing required type attribute");
	    _anonarray = new AnonArray(name,type);
	    QName elemtype;
	    elemtype = attributeQName("elemtype", attrs);
	    if (elemtype == null)
		throw new XMLElementHandlerException(this, "corba:anonarray is missing required elemtype attribute");
	    _anonarray.setElemType(elemtype);
	    String bound = attrs.getValue("bound");
	    if (bound == null)
		throw new XMLElementHandlerException(this, "corba:anonarray is missing required bound attribute");
	    // bound is parsed as a decimal int, so bound="10" gives setBound(10); a value that is not
	    // an int raises NumberFormatException from Integer.parseInt rather than
	    // XMLElementHandlerException.
	    _anonarray.setBound(Integer.parseInt(bound));
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Hands the finished array type to the parent handler, which is the only way the result
	    // leaves this handler.
	    getEnclosingHandler().setNodeCallback(_anonarray);
	}
    }

}
