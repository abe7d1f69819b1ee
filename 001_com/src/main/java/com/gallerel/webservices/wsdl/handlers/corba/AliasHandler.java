/*
 * Turns a corba:alias start tag into an Alias object and hands it to the enclosing handler when
 * the matching end tag arrives. startKnownElement checks the required name, type and repositoryID
 * attributes in that order, throws XMLElementHandlerException on the first one that is absent, and
 * records the optional basetype. endKnownElement then passes the object held in _alias upward
 * through setNodeCallback, so the start event must come before the end event.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.Alias;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * corba alias element handler; returns a CORBA alias element with callback.
 */
public class AliasHandler extends DefaultXMLElementHandler {
    /**
     * Written by startKnownElement and read by endKnownElement; it stays null until a matching
     * start tag has been handled.
     */
    Alias _alias = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public AliasHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Only this handler's own element is processed; start events for other qualified names do
	// nothing here.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:alias is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:alias is missing required type attribute");
	    // The Alias is created before repositoryID is checked, so a missing repositoryID throws
	    // after construction but before anything reaches the enclosing handler.
	    _alias = new Alias(name,type);
	    String repositoryID = attrs.getValue("repositoryID");
	    if (repositoryID == null)
		throw new XMLElementHandlerException(this, "corba:alias is missing required repositoryID attribute");
	    _alias.setRepositoryID(repositoryID);
	    // basetype is optional
	    QName basetype;
	    basetype = attributeQName("basetype", attrs);
	    // Called even when the attribute is absent, so the alias can carry a null base type.
	    _alias.setBaseType(basetype);
	    
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    getEnclosingHandler().setNodeCallback(_alias);
	}
    }

}
