/*
 * Builds an AllType model node for an <all> schema particle and hands it to the enclosing handler
 * when the element ends. getHandler creates handlers on demand for element and annotation children
 * in each of the three schema namespaces. Child element handlers report their nodes back through
 * setNodeCallback, which adds them to the AllType. startKnownElement must run before any child
 * reports, since it creates the AllType that setNodeCallback fills. startUnknownElement throws for
 * every element it is given.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.AllType;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

public class AllHandler extends DefaultXMLElementHandler {

    /**
     * Null until startKnownElement sees this handler's own element; it is filled by
     * setNodeCallback and passed upward in endKnownElement.
     */
    AllType _type;

    public AllHandler(XMLProcessor proc,
                      QName qname,
                      XMLElementHandler parent)
    {
        super(proc,qname,parent);
    }

    public XMLElementHandler getHandler(QName qname){
	XMLElementHandler handler = null;

	// A handler already returned by super.getHandler is used as is. A new ElementHandler or
	// AnnotationHandler is made only when there is none, and it is registered under the same qname
	// before being returned.
	handler = super.getHandler(qname);
	if(handler == null) {
	    if(
		W3CConstants.NE_SCHEMA_ELEMENT.equals(qname) ||
		XSDConstants2000.NE_SCHEMA_ELEMENT.equals(qname) ||
		XSDConstants1999.NE_SCHEMA_ELEMENT.equals(qname)
	    ) {
		handler = new ElementHandler(getProcessor(),qname,this);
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
        // Only the handler's own <all> element creates the type. minOccurs must be "0" or "1" and
        // maxOccurs must be "1": for example, minOccurs="2" throws with the message "2 is not a
        // valid value for minOccurs on <all>". Absent attributes are left unset.
        if(_qname.equals(qname)) {
            _type = new AllType();
            String value = attrs.getValue("minOccurs");
            if(value != null) {
                if("0".equals(value) ||
                   "1".equals(value))
                    {
                        _type.setMinOccurs(value);
                    }
                else {
                    throw new XMLElementHandlerException(this,value + " is not a valid value for minOccurs on <all>");
                }
            }
            value = attrs.getValue("maxOccurs");
            if(value != null) {
                if("1".equals(value)) {
                    _type.setMaxOccurs(value);
                }
                else {
                    throw new XMLElementHandlerException(this,value + " is not a valid value for maxOccurs on <all>");
                }
            }
        }
    }

    public void endKnownElement(QName qname)
        throws XMLElementHandlerException
    {
        if(_qname.equals(qname)) {
            getEnclosingHandler().setNodeCallback(_type);
        }
    }

    public void startUnknownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException
    {
        throw new XMLElementHandlerException(this,qname + " is not allowed inside <xsd:all/>");
    }

    public void setNodeCallback(NodeImpl node) {
        if(node.getNodeType() == Node.TYPE_NODE) {
            _type.addSchemaType((SchemaType)node);
        }
    }

}
