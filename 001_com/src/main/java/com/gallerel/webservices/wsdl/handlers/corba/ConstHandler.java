/*
 * Builds a Const from a corba:const start tag and gives it to the enclosing handler at the
 * matching end tag. startKnownElement requires name, type, value and idltype, checked in that
 * order, and throws XMLElementHandlerException on the first one absent. The object is held in
 * _const between the start and end events.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.Const;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * corba const element handler; returns a CORBA const element with callback.
 */
public class ConstHandler extends DefaultXMLElementHandler {
    /**
     * Null until startKnownElement processes this handler's own element.
     */
    Const _const = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public ConstHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Start tags with other qualified names have no effect.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:const is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:const is missing required type attribute");
	    _const = new Const(name,type);
	    // The constant's value is stored as the raw attribute text with no parsing or conversion,
	    // so value="42" is kept as the string "42".
	    String value = attrs.getValue("value");
	    if (value == null)
		throw new XMLElementHandlerException(this, "corba:const is missing required value attribute");
	    _const.setValue(value);
	    QName idltype;
	    // idltype is read as a qualified name, unlike value, which stays a plain string.
	    idltype = attributeQName("idltype", attrs);
	    if (idltype == null)
		throw new XMLElementHandlerException(this, "corba:const is missing required idltype attribute");
	    _const.setIdltype(idltype);
	    
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Passes the constant up to the parent handler through setNodeCallback.
	    getEnclosingHandler().setNodeCallback(_const);
	}
    }

}
