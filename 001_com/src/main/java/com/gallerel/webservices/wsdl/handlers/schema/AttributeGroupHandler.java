/*
 * Parses an <attributeGroup> reference into an AttributeGroup node and reports it to the enclosing
 * handler at the element's end. The ref attribute is required, so only the referencing form is
 * accepted. Annotation children are handled by handlers registered up front in the constructor for
 * all three schema namespaces.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.AttributeGroup;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

public class AttributeGroupHandler extends DefaultXMLElementHandler {

    AttributeGroup _type;

    public AttributeGroupHandler(XMLProcessor proc,
                                 QName qname,
                                 XMLElementHandler parent)
    {
        super(proc,qname,parent);

        // Registered eagerly, one per namespace, rather than created on demand in getHandler as
        // the sibling handlers do.
        addHandler(W3CConstants.NE_SCHEMA_ANNOTATION,
                   new AnnotationHandler(proc,W3CConstants.NE_SCHEMA_ANNOTATION,this));
        addHandler(XSDConstants2000.NE_SCHEMA_ANNOTATION,
                   new AnnotationHandler(proc,XSDConstants2000.NE_SCHEMA_ANNOTATION,this));
        addHandler(XSDConstants1999.NE_SCHEMA_ANNOTATION,
                   new AnnotationHandler(proc,XSDConstants1999.NE_SCHEMA_ANNOTATION,this));
    }

    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException
    {
        if(_qname.equals(qname)) {
            _type = new AttributeGroup(null);

            // The ref value is resolved as a QName via attributeQNameDefaultNS. When that yields
            // null the element is rejected with an exception instead of producing a group with no
            // reference.
            QName ref = attributeQNameDefaultNS("ref",attrs);
            if(ref != null) {
                _type.setRef(ref);
            }
            else {
                throw new XMLElementHandlerException(this,
                                                     "<attributeGroup> element is missing ref attribute");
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

}
