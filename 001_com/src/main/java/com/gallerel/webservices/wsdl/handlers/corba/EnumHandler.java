/*
 * Builds an Enum from a corba:enum start tag, appends one Enumerator for each corba:enumerator
 * child, and hands the result to the enclosing handler at the matching end tag. startKnownElement
 * checks name, type and repositoryID in that order and throws XMLElementHandlerException on the
 * first one missing. Child tags reach startUnknownElement, which appends to the same _enum object.
 * The enum must therefore be created by the start event before any child arrives.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.Enumerator;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.CORBAConstants;

import org.xml.sax.Attributes;

/**
 * corba enum element handler; returns a CORBA enum element with callback.
 */
public class EnumHandler extends DefaultXMLElementHandler {
    /**
     * Fully qualified because its simple name is the same as java.lang.Enum.
     */
    com.gallerel.webservices.wsdl.ext.corba.types.Enum _enum = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public EnumHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Only the handler's own element creates the enum; other names are ignored.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:enum is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:enum is missing required type attribute");
	    _enum = new com.gallerel.webservices.wsdl.ext.corba.types.Enum(name,type);
	    String repositoryID = attrs.getValue("repositoryID");
	    if (repositoryID == null)
		throw new XMLElementHandlerException(this, "corba:enum is missing required repositoryID attribute");
	    _enum.setRepositoryID(repositoryID);
	}
    }

    /**
     * Create enumerator elements as they are found.
     */
    @Override
	public void startUnknownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Of the unknown child elements, only corba:enumerator is handled; any other child is ignored.
	if (qname.equals(CORBAConstants.NE_CORBA_ENUMERATOR)) {
	    // The enumerator's label comes from its value attribute, not from a name attribute.
	    String name = attrs.getValue("value");
	    if (name == null) {
		throw new XMLElementHandlerException(this, "corba:enumerator is missing required value attribute");
	    }
	    Enumerator e = new Enumerator(name);
	    // Appends to the enum built in startKnownElement, so enumerators are added in the order
	    // they appear in the document.
	    _enum.addEnumerator(e);
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Delivers the enum, with all its enumerators, to the parent handler when the element
	    // closes.
	    getEnclosingHandler().setNodeCallback(_enum);
	}
    }

}
