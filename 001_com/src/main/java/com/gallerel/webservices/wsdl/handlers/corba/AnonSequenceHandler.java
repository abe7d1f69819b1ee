/*
 * Converts a corba:anonsequence start tag into an AnonSequence and hands it to the enclosing
 * handler when the matching end tag closes. startKnownElement checks name, type, elemtype and
 * bound in that order, throwing XMLElementHandlerException on the first absent attribute. It fills
 * _anonsequence, which endKnownElement then sends upward through setNodeCallback.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonSequence;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * corba anonsequence element handler; returns a CORBA anonsequence element with callback.
 */
public class AnonSequenceHandler extends DefaultXMLElementHandler {
    /**
     * Holds the object between the start and end events; null before a matching start tag.
     */
    AnonSequence _anonsequence = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public AnonSequenceHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Only the handler's own element is built; other names pass through untouched.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:anonsequence is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:anonsequence is missing required type attribute");
	    _anonsequence = new AnonSequence(name,type);
	    QName elemtype;
	    elemtype = attributeQName("elemtype", attrs);
	    if (elemtype == null)
		throw new XMLElementHandlerException(this, "corba:anonsequence is missing required elemtype attribute");
	    // The element type is stored as a qualified name, read through attributeQName like name
	    // and type.
	    _anonsequence.setElemType(elemtype);
	    String bound = attrs.getValue("bound");
	    if (bound == null)
		throw new XMLElementHandlerException(this, "corba:anonsequence is missing required bound attribute");
	    // bound="5" becomes setBound(5); a non-integer value throws NumberFormatException from
	    // Integer.parseInt instead of the handler's own exception.
	    _anonsequence.setBound(Integer.parseInt(bound));
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Delivers the sequence type to the parent handler once its element closes.
	    getEnclosingHandler().setNodeCallback(_anonsequence);
	}
    }

}
