/*
 * Builds the model for an XSD extension element. startKnownElement creates the shared
 * ExtensionType `_tr` from the required base attribute. getHandler creates child handlers for
 * attributes, attribute groups, annotations and sequence/all/choice content. Those children report
 * back through setNodeCallback, which stores each result in `_tr`. On the closing tag,
 * endKnownElement passes `_tr` to the enclosing handler, so the parent receives the extension only
 * after all nested content has been folded in.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.Attribute;
import com.gallerel.webservices.wsdl.schema.AttributeGroup;
import com.gallerel.webservices.wsdl.schema.ExtensionType;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

/**
 * <p>Description: Code to map WSDL documents to services using JAX-RPC with Axis.</p>
 *
 */

public class ExtensionHandler extends DefaultXMLElementHandler {

    /**
     * Shared result object; it stays null until the extension start tag is handled, and
     * setNodeCallback dereferences it without a check.
     */
    ExtensionType _tr = null;

    public ExtensionHandler(XMLProcessor processor, QName qname, XMLElementHandler parent) {
        super(processor, qname, parent);
    }

    public XMLElementHandler getHandler(QName qname) {
        XMLElementHandler e = super.getHandler(qname);

        // A handler found by the superclass lookup is reused; otherwise a new one is created for a
        // recognised name and registered via addHandler, so later lookups of the same qname take
        // the first branch. Unlisted names return null.
        if (e == null) { // no handler yet

            if (W3CConstants.NE_SCHEMA_ATTRIBUTE.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_ATTRIBUTE.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_ATTRIBUTE.equals(qname) ) {
                e = new AttributeHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }else if (W3CConstants.NE_SCHEMA_ATTRIBUTEGROUP.equals(qname)) {
                e = new AttributeGroupHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }else if ((W3CConstants.NE_SCHEMA_ANNOTATION.equals(qname)) ||
                      (XSDConstants2000.NE_SCHEMA_ANNOTATION.equals(qname)) ||
                      (XSDConstants1999.NE_SCHEMA_ANNOTATION.equals(qname))) {
                e = new AnnotationHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }else if (W3CConstants.NE_SCHEMA_SEQUENCE.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_SEQUENCE.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_SEQUENCE.equals(qname)) {
                // Note: sequence handler handles choice as well
                e = new ChoiceSequenceHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }else if(W3CConstants.NE_SCHEMA_ALL.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_ALL.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_ALL.equals(qname) ){
                e = new AllHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }else if(W3CConstants.NE_SCHEMA_CHOICE.equals(qname) ||
                     XSDConstants2000.NE_SCHEMA_CHOICE.equals(qname) ||
                     XSDConstants1999.NE_SCHEMA_CHOICE.equals(qname) ){
                // Note: sequence handler handles choice as well
                e = new ChoiceSequenceHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }
        }
        return e;
    }

    /**
     * startKnownElement
     *
     * @param qname - name of element
     * @param attrs - attributes of element
     * @throws XMLElementHandlerException Document Structural error detected.
     */
    public void startKnownElement(QName qname, Attributes attrs) throws
        XMLElementHandlerException {
        // Only the extension element itself starts the model; nested elements routed here with
        // other names are ignored.
        if (_qname.equals(qname)) { // should match
            _tr = new ExtensionType(null);

            // get base type
            QName type = attributeQNameDefaultNS("base", attrs);
            // For example, an extension element with no base attribute throws here, before
            // setBaseQName, leaving `_tr` without a base.
            if (type == null) {
                // BASE ATTRIBUTE is mandatory
                throw new XMLElementHandlerException(this,"<extension> element schema element must have a base attribute");
            }
            _tr.setBaseQName(type);
        }

    }

    /**
     * endKnownElement
     *
     * @param qname - name of element. i.e., <xsd:element.../>
     * @throws XMLElementHandlerException Document Structural error detected.
     */
    public void endKnownElement(QName qname) throws
        XMLElementHandlerException {
        if (_qname.equals(qname)) {
            // The enclosing handler receives `_tr` with its base, attributes, attribute group and
            // content model already filled in by the child callbacks.
            getEnclosingHandler().setNodeCallback(_tr);
        }
    }


    public void setNodeCallback(NodeImpl child) {
        // Non-type nodes are silently ignored.
        if(child.getNodeType()==Node.TYPE_NODE){ // schema def
            SchemaType schemaType = (SchemaType)child;

            // Codes follow the casts: 5 is handled as an Attribute and 6 as an AttributeGroup,
            // which matches ComplexTypeHandler's handling.
            switch(schemaType.getType()){
                case 5:
                    _tr.addToAttributeList((Attribute) schemaType);
                    break;
                case 6:
                    // set the attribute group
                    _tr.setAttributeGroup((AttributeGroup) schemaType);
                    break;
                case 9:
                case 10:
                case 11:
                    // content model of the extension
                    _tr.setKind(schemaType);
                    break;
                // Any other type code is printed to standard output and dropped, leaving `_tr`
                // unchanged.
                default:
                    System.out.println("What to do with: " + schemaType.getClass().getName());
                    break;
            }
        }
    }
}
