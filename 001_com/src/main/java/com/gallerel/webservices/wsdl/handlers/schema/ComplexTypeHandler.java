package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.Attribute;
import com.gallerel.webservices.wsdl.schema.AttributeGroup;
import com.gallerel.webservices.wsdl.schema.ComplexType;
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
public class ComplexTypeHandler extends DefaultXMLElementHandler {
    /**
     * Set only in startKnownElement when the element name matches; child callbacks assume it is
     * already set, so a child arriving first would hit a null type.
     */
    ComplexType _type;
    boolean array=false;

    /**
     * ComplexTypeHandler constructor
     *
     * @param qname Element name which triggered startElement
     * @param parent Parent XMLElementHandler
     */
    public ComplexTypeHandler(XMLProcessor processor, QName qname, XMLElementHandler parent) {
        super(processor, qname, parent);
    }


    /**
     * getHandler
     * return a handler for this element based on its name (if any)
     * @param qname
     * @return XMLElementHandler
     */

    public XMLElementHandler getHandler(QName qname) {
        // A handler already registered for this name is reused, so each child kind is created at
        // most once per complexType handler and later siblings share it.
        XMLElementHandler e = super.getHandler(qname);

        if (e == null) { // no handler yet
            // Each child kind is recognised under the W3C, 2000 and 1999 schema namespaces so
            // documents of any of the three versions are parsed the same way.
            if (W3CConstants.NE_SCHEMA_SEQUENCE.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_SEQUENCE.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_SEQUENCE.equals(qname)) {

                // Note: sequence handler handles choice as well
                e = new ChoiceSequenceHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            } else if (W3CConstants.NE_SCHEMA_CHOICE.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_CHOICE.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_CHOICE.equals(qname)) {

                // Note: sequence handler handles choice as well
                e = new ChoiceSequenceHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            } else if (W3CConstants.NE_SCHEMA_ALL.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_ALL.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_ALL.equals(qname)) {

                e = new AllHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            } else if (W3CConstants.NE_SCHEMA_SIMPLE_CONTENT.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_SIMPLE_CONTENT.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_SIMPLE_CONTENT.equals(qname)) {

                e = new SimpleContentHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            } else if (W3CConstants.NE_SCHEMA_COMPLEX_CONTENT.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_COMPLEX_CONTENT.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_COMPLEX_CONTENT.equals(qname)){
                e = new ComplexContentHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            } else if (W3CConstants.NE_SCHEMA_ATTRIBUTE.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_ATTRIBUTE.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_ATTRIBUTE.equals(qname)
                       ) {
                e = new AttributeHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }else if (W3CConstants.NE_SCHEMA_ATTRIBUTEGROUP.equals(qname)) {
                e = new AttributeGroupHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }else if (W3CConstants.NE_SCHEMA_ANNOTATION.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_ANNOTATION.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_ANNOTATION.equals(qname)){
                e = new AnnotationHandler(getProcessor(), qname, this);
                addHandler(qname, e);
            }
        }
        // Null means no handler for this name, so the element goes to startUnknownElement, which
        // ignores it here.
        return e;
    }

    /*
     * startUnknownElement: unknown child elements are ignored
     *
     * @param qname - name of element
     * @param attrs - SAX Attributes structure - unused
     * @throws XMLElementHandlerException    Document Structural error detected.
     */
    public void startUnknownElement(QName qname, Attributes attrs) throws
        XMLElementHandlerException {

    }

    /**
     * startKnownElement
     *
     * @param qname - name of element
     * @param attrs - attributes of element
     * @throws XMLElementHandlerException    Document Structural error detected.
     */
    public void startKnownElement(QName qname, Attributes attrs) throws
        XMLElementHandlerException {

        // Only the complexType element itself builds the type; nested elements reaching this
        // method do not create a second one.
        if (_qname.equals(qname)) { // should match
            // get name of top level type (targetNS)
            QName tns = attributeQName("name", attrs);
            // create schema type
            _type = new ComplexType(tns);
            //check abstract attribute
            String abstractval = attrs.getValue("abstract");
            // Absent abstract leaves the ComplexType default as it is; any value other than
            // exactly "true", including "TRUE", sets it false.
            if (abstractval != null) {
                _type.setAbstract("true".equals(abstractval));
            }
        }

    }

    /**
     * endKnownElement
     *
     * @param qname - name of element. i.e., <xsd:element.../>
     * @throws XMLElementHandlerException    Document Structural error detected.
     */
    public void endKnownElement(QName qname) throws
        XMLElementHandlerException {
        // The finished type goes up to the enclosing handler only when the complexType element
        // closes, after every child has reported back.
        if (_qname.equals(qname)){
            // callback with the new complexType
            getEnclosingHandler().setNodeCallback(_type);
        }
    }

    /**
     * This method is used by contained handlers (e.g., ElementHandler) to propagate
     * annonymous schema type data.
     *
     * @param child NodeImpl - type defined in <complexType>...</complexType> sequence obtained from a handler
     * lower down.
     */
    public void setNodeCallback(NodeImpl child) {
        if(child.getNodeType()==Node.TYPE_NODE){
            SchemaType schemaType = (SchemaType)child;

            // Type code 5 is stored as an Attribute and 6 as an AttributeGroup; any other schema
            // type becomes the content kind, and a later one replaces an earlier.
            if (schemaType.getType()== 5){
                // add to attribute list
                _type.addToAttributeList((Attribute)schemaType); 
            } else if (schemaType.getType()== 6) {
                // set the attribute group
                _type.setAttributeGroup((AttributeGroup)schemaType);
            } else {
                _type.setKind((SchemaType) child);
            }
        }
    }
}
