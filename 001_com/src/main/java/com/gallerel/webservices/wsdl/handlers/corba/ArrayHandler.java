/*
 * Collects the attributes of a corba:array start tag into an Array and gives it to the enclosing
 * handler when the matching end tag arrives. startKnownElement checks name, type, repositoryID,
 * elemtype and bound in that order and throws XMLElementHandlerException on the first one that is
 * absent. endKnownElement forwards the object held in _array through setNodeCallback, so the start
 * event must come before the end event.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.Array;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * corba array element handler; returns a CORBA array element with callback.
 */
public class ArrayHandler extends DefaultXMLElementHandler {
    /**
     * Set in startKnownElement and read in endKnownElement; null before a matching start tag.
     */
    Array _array = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public ArrayHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Only this handler's own element is processed.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:array is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:array is missing required type attribute");
	    _array = new Array(name,type);
	    // repositoryID is kept as the raw attribute string, while name, type and elemtype are read
	    // as qualified names.
	    String repositoryID = attrs.getValue("repositoryID");
	    if (repositoryID == null)
		throw new XMLElementHandlerException(this, "corba:array is missing required repositoryID attribute");
	    _array.setRepositoryID(repositoryID);
	    QName elemtype;
	    elemtype = attributeQName("elemtype", attrs);
	    if (elemtype == null)
		throw new XMLElementHandlerException(this, "corba:array is missing required elemtype attribute");
	    _array.setElemType(elemtype);
	    String bound = attrs.getValue("bound");
	    if (bound == null)
		throw new XMLElementHandlerException(this, "corba:array is missing required bound attribute");
	    // bound="4" stores 4; a non-integer value throws NumberFormatException from
	    // Integer.parseInt, not XMLElementHandlerException.
	    _array.setBound(Integer.parseInt(bound));
	  
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Hands the array type to the parent handler once the element closes.
	    getEnclosingHandler().setNodeCallback(_array);
	}
    }

}
