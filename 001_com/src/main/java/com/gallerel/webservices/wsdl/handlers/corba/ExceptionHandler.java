/*
 * Builds a CORBAException from the handler's element and its member children, then hands it to the
 * enclosing handler at the matching end tag. startKnownElement checks name, type and repositoryID
 * in that order and throws XMLElementHandlerException on the first one absent. startUnknownElement
 * turns each member child into a MemberType and adds it to the same _exception. The start event
 * must therefore come before any member.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.CORBAException;
import com.gallerel.webservices.wsdl.ext.corba.types.MemberType;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.CORBAConstants;

import org.xml.sax.Attributes;

/**
 * corba exception element handler; returns a CORBA exception element with callback.<br>
 */
public class ExceptionHandler extends DefaultXMLElementHandler {
    /**
     * Shared by the start, child and end events; null until the handler's own start tag is
     * processed.
     */
    CORBAException _exception = null;

    /**
     * Constructor.
     * @param proc The XML processor.
     */
    public ExceptionHandler(XMLProcessor proc, QName name, XMLElementHandler enclosingHandler) {
	super(proc, name, enclosingHandler);
    }
	
    /**
     * Assemble the element attribute information into the extended element.
     */
    @Override
	public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Only the handler's own element creates the exception object.
	if (_qname.equals(qname)) {
	    QName name;

	    name = attributeQName("name", attrs);
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:struct is missing required name attribute");
	    QName type;
	    type = attributeQName("type", attrs);
	    if (type == null)
		throw new XMLElementHandlerException(this, "corba:struct is missing required type attribute");
	    _exception = new CORBAException(name,type);

	    String repositoryID = attrs.getValue("repositoryID");
	    if (repositoryID == null)
		throw new XMLElementHandlerException(this, "corba:struct is missing required repositoryID attribute");
	    _exception.setRepositoryID(repositoryID);
	}
    }

    /**
     * Create member elements as they are found.
     */
    @Override
	public void startUnknownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
	// Children matching NE_CORBA_STRUCT_MEM become members; any other child element is ignored.
	if (qname.equals(CORBAConstants.NE_CORBA_STRUCT_MEM)) {
	    // The member name is kept as a plain string, while the exception's own name is a qualified
	    // name.
	    String name = attrs.getValue("name");
	    if (name == null)
		throw new XMLElementHandlerException(this, "corba:member is missing required name attribute");

	    
	    QName idltype = attributeQName("idltype",attrs);
	    if (idltype == null)
		throw new XMLElementHandlerException(this, "corba:member is missing required idltype attribute");	    	    
	    // Members are added in document order, each pairing the name with its idltype.
	    _exception.addMember(new MemberType(name,idltype));
	}
    }

    /**
     * Add the constructed type system.
     */
    @Override
	public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
	if (_qname.equals(qname)) {
	    // Passes the exception, with its members, to the parent handler.
	    getEnclosingHandler().setNodeCallback(_exception);
	}
    }

}
