package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.Element;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

/**
 * <p>Description: Code to map WSDL documents to services using JAX-RPC with Axis.</p>
 */
public class ElementHandler extends DefaultXMLElementHandler {

    /**
     * Not read anywhere here; the anonymous definition is kept through _element.setDef instead.
     */
    SchemaType _type = null;
    Element _element; // holds schema definition of element
    QName _type_name; //XSD:String
    QName _attr_name; //objname
    /**
     * Kept so the nested type handlers created in startKnownElement get the same processor.
     */
    XMLProcessor _proc;

    /**
     * Set when the element has a name but no type attribute, so its definition is expected from a
     * nested complexType or simpleType.
     */
    boolean anonymousType = false;

    public ElementHandler(XMLProcessor processor, QName qname, XMLElementHandler parent) {
        super(processor,qname,parent);
        _proc = processor;
    }

    /**
     * getHandler
     * return a handler for this element based on its name (if any)
     * @param qname
     * @return XMLElementHandler
     */
    public XMLElementHandler getHandler(QName qname) {
        XMLElementHandler e = super.getHandler(qname);
        if (e == null) { // no handler yet

            if (W3CConstants.NE_SCHEMA_ANNOTATION.equals(qname) ||
                XSDConstants2000.NE_SCHEMA_ANNOTATION.equals(qname) ||
                XSDConstants1999.NE_SCHEMA_ANNOTATION.equals(qname)) {

                e = new AnnotationHandler(getProcessor(), qname,this);
                addHandler(qname,e);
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
        // Only the element itself is parsed; nested elements that reach this method are skipped.
        if (_qname.equals(qname)) { // should match
            // get name of top level element
            _attr_name = attributeQName("name",attrs);
            // create schema element
            if (_attr_name != null) { //not Element Ref
                // A name means a local or top-level declaration; without one the element must be a
                // ref, which is rejected below if missing.
                _element = new Element(_attr_name);

                // determine wether we have a reference to a top level type
                // or an anonymous type
                _type_name = attributeQNameDefaultNS("type", attrs);
                // A named type is kept only as a name, with false marking it as a type rather than
                // an element ref.
                if (_type_name != null) { // top level type reference
                    // just save the name for the model builder to resolve from
                    // the types section of the wsdl document
                    _element.setTypeName(_type_name, false);
                } else {
                    // anonymous type
                    anonymousType = true;
                }
            } else { // Element 'ref', parsed here
                // base name of type
                _element = new Element(null);
                _type_name = attributeQNameDefaultNS("ref", attrs);

                if (_type_name == null) {
                    throw new XMLElementHandlerException(this,"unnamed schema <element> is missing ref attribute");
                }
                // True marks the name as a reference to another element, not to a type.
                _element.setTypeName(_type_name, true);
            }

            String b_value=null;

            // 'nullable' if present, otherwise 'nillable'
            if (attrs.getIndex("nullable") != -1) {
                b_value = attrs.getValue("nullable");
            } else {
                b_value = attrs.getValue("nillable");
            }

            // Missing means not nullable; a value that is neither true nor false in any case
            // leaves the Element default untouched.
            if (b_value==null) { // absent so set to false
                _element.setNullable(false);
            }else if (b_value.equalsIgnoreCase("true")) {
                _element.setNullable(true);
            } else if (b_value.equalsIgnoreCase("false")) {
                _element.setNullable(false);
            }

            // minOccurs
            String minOccurs = attrs.getValue("minOccurs");
            // Kept as the raw string; an absent attribute leaves the Element default in place.
            if (minOccurs != null) {
                //TODO string to int conversion check
                _element.setMinOccurs(minOccurs);
            }

            // maxOccurs
            String maxOccurs = attrs.getValue("maxOccurs");
            if (maxOccurs != null) {
                //TODO string to int conversion check
                _element.setMaxOccurs(maxOccurs);
            }

            //check abstract 
            String abstractval = attrs.getValue("abstract");
            if (abstractval != null) {
                _element.setAbstract("true".equals(abstractval));
            }

            // Type handlers are added only for anonymous elements, so a complexType or simpleType
            // under a typed element or a ref has no handler and is treated as unknown.
            if (anonymousType){

                // register and anonymousType handler
                addHandler(W3CConstants.NE_SCHEMA_COMPLEXTYPE,
                           new ComplexTypeHandler(_proc, W3CConstants.NE_SCHEMA_COMPLEXTYPE, this));

                addHandler(XSDConstants2000.NE_SCHEMA_COMPLEXTYPE,
                           new ComplexTypeHandler(_proc, XSDConstants2000.NE_SCHEMA_COMPLEXTYPE, this));

                addHandler(XSDConstants1999.NE_SCHEMA_COMPLEXTYPE,
                            new ComplexTypeHandler(_proc, XSDConstants1999.NE_SCHEMA_COMPLEXTYPE, this));

                addHandler(W3CConstants.NE_SCHEMA_SIMPLETYPE,
                           new SimpleTypeHandler(_proc, W3CConstants.NE_SCHEMA_SIMPLETYPE, this));

                addHandler(XSDConstants2000.NE_SCHEMA_SIMPLETYPE,
                            new SimpleTypeHandler(_proc, XSDConstants2000.NE_SCHEMA_SIMPLETYPE, this));

                addHandler(XSDConstants1999.NE_SCHEMA_SIMPLETYPE,
                            new SimpleTypeHandler(_proc, XSDConstants1999.NE_SCHEMA_SIMPLETYPE, this));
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
            // If no anonymous definition arrived, the type name is set anyway; here _type_name is
            // null because the type attribute was missing.
            if(anonymousType && _element.getDef()==null){
                // anonymous type expected but no definition was received
                _element.setTypeName(_type_name, false);
            }
            // Cleared so a later close of this element does not repeat the fallback above.
            anonymousType=false;
            getEnclosingHandler().setNodeCallback(_element);
        }
    }

    public void setNodeCallback(NodeImpl child) {
        // This method is used by contained handlers (e.g, ComplexType) to propagate
        // annonymous schema type data.
        if(child.getNodeType()== Node.TYPE_NODE){
            SchemaType ct = (SchemaType)child;
            // Only type codes 1 and 2 are taken as the element's definition; any other schema type
            // reported by a child is dropped.
            if (ct.getType()==2 || ct.getType()==1){
                _element.setDef((SchemaType)child);
            }
        }
    }
}
