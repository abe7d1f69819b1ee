/*
 * Builds a SequenceType or ChoiceType model node for a <sequence> or <choice> particle, chosen by
 * the element's own name, and reports it to the enclosing handler when the element ends.
 * getHandler creates handlers on demand for element, annotation and any children. Nested sequence
 * and choice children are handled by fresh instances of this class registered in
 * startKnownElement, so nesting recurses. Child handlers return their nodes through
 * setNodeCallback, which appends type nodes to the container. startUnknownElement throws for <all>
 * in any of the three namespaces.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.ChoiceType;
import com.gallerel.webservices.wsdl.schema.ContainerType;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.schema.SequenceType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

public class ChoiceSequenceHandler extends DefaultXMLElementHandler {

    /**
     * Holds the sequence or choice being built; it is assigned in startKnownElement and read by
     * setNodeCallback and endKnownElement.
     */
    ContainerType _type;

    public ChoiceSequenceHandler(XMLProcessor proc,
                      QName qname,
                      XMLElementHandler parent)
    {
        super(proc,qname,parent);
    }

    public XMLElementHandler getHandler(QName qname){
	XMLElementHandler handler = super.getHandler(qname);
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

	    // Only the W3CConstants name for any is matched here, unlike element and annotation, which
	    // accept all three namespaces.
	    if(W3CConstants.NE_SCHEMA_ANY.equals(qname)) {
		handler = new AnyHandler(getProcessor(),qname,this);
		addHandler(qname,handler);
		return handler;
	    }
	}

        return handler;
    }

    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException
    {
        if(_qname.equals(qname)) {

            // A qname equal to any namespace's sequence name yields a SequenceType, and a choice
            // name yields a ChoiceType. minOccurs and maxOccurs are then copied without checks.
            if(qname.equals(W3CConstants.NE_SCHEMA_SEQUENCE) ||
               qname.equals(XSDConstants2000.NE_SCHEMA_SEQUENCE) ||
               qname.equals(XSDConstants1999.NE_SCHEMA_SEQUENCE))
            {
                _type = new SequenceType();
            }
            else if(qname.equals(W3CConstants.NE_SCHEMA_CHOICE) ||
                    qname.equals(XSDConstants2000.NE_SCHEMA_CHOICE) ||
                    qname.equals(XSDConstants1999.NE_SCHEMA_CHOICE))
            {
                _type = new ChoiceType();
            }

            String value = attrs.getValue("minOccurs");
            if(value != null) {
                _type.setMinOccurs(value);
            }
            value = attrs.getValue("maxOccurs");
            if(value != null) {
                _type.setMaxOccurs(value);
            }

	    // Six nested handlers are registered each time this element starts, one per namespace for
	    // sequence and one for choice. Each has this handler as its parent, so their nodes come
	    // back to setNodeCallback.
	    addHandler(W3CConstants.NE_SCHEMA_SEQUENCE,
		       new ChoiceSequenceHandler(_processor,W3CConstants.NE_SCHEMA_SEQUENCE,this));
	    addHandler(XSDConstants2000.NE_SCHEMA_SEQUENCE,
		       new ChoiceSequenceHandler(_processor,XSDConstants2000.NE_SCHEMA_SEQUENCE,this));
	    addHandler(XSDConstants1999.NE_SCHEMA_SEQUENCE,
		       new ChoiceSequenceHandler(_processor,XSDConstants1999.NE_SCHEMA_SEQUENCE,this));

	    addHandler(W3CConstants.NE_SCHEMA_CHOICE,
		       new ChoiceSequenceHandler(_processor,W3CConstants.NE_SCHEMA_CHOICE,this));
	    addHandler(XSDConstants2000.NE_SCHEMA_CHOICE,
		       new ChoiceSequenceHandler(_processor,XSDConstants2000.NE_SCHEMA_CHOICE,this));
	    addHandler(XSDConstants1999.NE_SCHEMA_CHOICE,
		       new ChoiceSequenceHandler(_processor,XSDConstants1999.NE_SCHEMA_CHOICE,this));
        }
    }


    public void endKnownElement(QName qname)
        throws XMLElementHandlerException
    {
        if(_qname.equals(qname)) {
            // The container is passed up even when no child has been added to it.
            getEnclosingHandler().setNodeCallback(_type);
        }
    }


    public void startUnknownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException
    {
        // Only <all> in one of the three namespaces is an error here; other elements given to this
        // method are ignored.
        if(qname.equals(W3CConstants.NE_SCHEMA_ALL) ||
           qname.equals(XSDConstants2000.NE_SCHEMA_ALL) ||
           qname.equals(XSDConstants1999.NE_SCHEMA_ALL))
        {
            throw
                new XMLElementHandlerException(this,
                                               "<all/> Element is not allowed inside a Choice or Sequence");
        }
    }

    public void setNodeCallback(NodeImpl node) {
        // Nodes of any other node type are not added.
        if(node.getNodeType() == Node.TYPE_NODE) {
            _type.addSchemaType((SchemaType)node);
        }
    }

}
