package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.Attribute;
import com.gallerel.webservices.wsdl.schema.AttributeGroup;
import com.gallerel.webservices.wsdl.schema.Facet;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.schema.TypeRestriction;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

/**
 * Builds a TypeRestriction from a restriction element, its facets, attributes and nested content,
 * and passes it to the enclosing handler when the element closes.
 */
public class RestrictionHandler extends DefaultXMLElementHandler {

    TypeRestriction _tr = null;

    public RestrictionHandler(XMLProcessor processor, QName qname, XMLElementHandler parent) {
        super(processor,qname,parent);
    }

    /**
     * A handler already registered for this name is reused; names with no handler here, such as
     * facets, go to startUnknownElement.
     */
    public XMLElementHandler getHandler(QName qname) {
        XMLElementHandler e = super.getHandler(qname);
        if (e == null) { // no handler yet
            if (W3CConstants.NE_SCHEMA_SEQUENCE.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_SEQUENCE.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_SEQUENCE.equals(qname)) {

                // Note: sequence handler handles choice as well
                e = new ChoiceSequenceHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            } else if (W3CConstants.NE_SCHEMA_CHOICE.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_CHOICE.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_CHOICE.equals(qname)) {

                e = new ChoiceSequenceHandler(getProcessor(), qname, this);  // handled by sequence handler
                addHandler(qname, e);

            } else if (W3CConstants.NE_SCHEMA_ATTRIBUTE.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_ATTRIBUTE.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_ATTRIBUTE.equals(qname)){

                e = new AttributeHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            } else if (W3CConstants.NE_SCHEMA_ATTRIBUTEGROUP.equals(qname)) {

                e = new AttributeGroupHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            } else if (W3CConstants.NE_SCHEMA_ANNOTATION.equals(qname) ||
                       XSDConstants2000.NE_SCHEMA_ANNOTATION.equals(qname) ||
                       XSDConstants1999.NE_SCHEMA_ANNOTATION.equals(qname)){

                e = new AnnotationHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }
        }
        return e;
    }

    /**
     * startUnknownElement
     *
     * @param qname - name of element
     * @param attrs - attributes of element
     * @throws XMLElementHandlerException Document Structural error detected.
     */
    public void startUnknownElement(QName qname, Attributes attrs) throws
            XMLElementHandlerException {

        // This will be a facet of some sort
        if ( _tr != null){

            Facet facet = new Facet(qname);
            // The facet value is read as a QName with the default namespace applied, not as a
            // plain string.
            QName valueQN = attributeQNameDefaultNS("value",attrs);

            if (valueQN == null){
                // value attribute is mandatory
                throw new XMLElementHandlerException(this,"<" + qname.toString() + "> facet is missing value attribute");
            }
            facet.setValue(valueQN);
            _tr.addFacet(facet);
        }
    }

    public void startKnownElement(QName qname, Attributes attrs) throws
        XMLElementHandlerException {
        if (_qname.equals(qname)) { // should match


            // Get base type
            QName type = attributeQNameDefaultNS("base",attrs);

                // A missing base throws before _tr is created, so no restriction is passed up.
                if (type == null) { // base attribute is mandatory
                    throw new XMLElementHandlerException(this,"<restriction> element in <simpleType> schema element must have a base attribute");
                } else { // we have a type reference so need to pass something back
                    _tr = new TypeRestriction();
                    _tr.setBaseQName(type);
                }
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
            // Passes the restriction up once all facets and children have been added.
            getEnclosingHandler().setNodeCallback(_tr);
        }
    }

    /**
     * This method is used by contained handlers (e.g., ComplexType) to propagate
     * annonymous schema type data.
     *
     * @param child NodeImpl - type defined in <complexType>...</complexType> sequence obtained from a handler
     * lower down.
     */
    public void setNodeCallback(NodeImpl child) {
        if(child.getNodeType()== Node.TYPE_NODE){
            SchemaType schemaType = (SchemaType)child;
            // Codes 5 and 6 are attributes and attribute groups; every other schema type is added
            // to the restriction, so several can build up.
            if (schemaType.getType()== 5){
                _tr.addToAttributeList((Attribute)schemaType);
            } else if (schemaType.getType()== 6){
                _tr.setAttributeGroup((AttributeGroup)schemaType);
            } else {
                _tr.addSchemaType(schemaType);
            }
        }
    }
}
