/*
 * Builds a ComplexContentType model node for a <complexContent> element and passes it to the
 * enclosing handler when the element closes. getHandler creates extension, restriction and
 * annotation handlers on demand for each of the three schema namespaces. Type nodes reported by
 * child handlers come back through setNodeCallback, which stores them as the content's kind.
 * startKnownElement must have created the ComplexContentType before a child reports.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.ComplexContentType;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

public class ComplexContentHandler extends DefaultXMLElementHandler {

    ComplexContentType _type;

    public ComplexContentHandler(XMLProcessor proc,
                                 QName qname,
                                 XMLElementHandler parent)
    {
        super(proc,qname,parent);
    }

    public XMLElementHandler getHandler(QName qname){
	XMLElementHandler handler = null;

	// An existing handler for qname is returned first. Otherwise one is made for the three
	// recognised child kinds and registered under that qname; any other name yields null.
	handler = super.getHandler(qname);
	if(handler == null) {
	    if(
		W3CConstants.NE_SCHEMA_EXTENSION.equals(qname) ||
		XSDConstants2000.NE_SCHEMA_EXTENSION.equals(qname) ||
		XSDConstants1999.NE_SCHEMA_EXTENSION.equals(qname)
	    ) {
		handler = new ExtensionHandler(getProcessor(),qname,this);
		addHandler(qname,handler);
		return handler;
	    }

	    if(
		W3CConstants.NE_SCHEMA_RESTRICTION.equals(qname) ||
		XSDConstants2000.NE_SCHEMA_RESTRICTION.equals(qname) ||
		XSDConstants1999.NE_SCHEMA_RESTRICTION.equals(qname)
	    ) {
		handler = new RestrictionHandler(getProcessor(),qname,this);
		addHandler(qname,handler);
		return handler;
	    }

	    if(
		W3CConstants.NE_SCHEMA_ANNOTATION.equals(qname) ||
		XSDConstants2000.NE_SCHEMA_ANNOTATION.equals(qname) ||
		XSDConstants1999.NE_SCHEMA_ANNOTATION.equals(qname)
	    ) {
		handler = new AnnotationHandler(getProcessor(),qname,this);
		addHandler(qname,handler);
		return handler;
	    }
	}

        return handler;
    }

    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException
    {
        // No attributes are read here; the type is created empty and filled only through
        // setNodeCallback.
        if(_qname.equals(qname)) {
            _type   = new ComplexContentType();
        }
    }

    public void endKnownElement(QName qname)
        throws XMLElementHandlerException
    {
        if(_qname.equals(qname)) {
            getEnclosingHandler().setNodeCallback(_type);
        }
    }

    public void setNodeCallback(NodeImpl node) {
        // Each type node reported by a child is handed to setKind; other node types are ignored.
        if(node.getNodeType() == Node.TYPE_NODE) {
            SchemaType st = (SchemaType)node;
            _type.setKind(st);
        }
    }

}
