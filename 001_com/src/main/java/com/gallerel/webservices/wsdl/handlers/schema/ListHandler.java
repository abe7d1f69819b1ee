package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

/**
 * <p>Description: Code to map WSDL documents to services using JAX-RPC with Axis.</p>
 */
public class ListHandler extends DefaultXMLElementHandler {
    /**
     * Set from itemType when the list opens; null when the item type is given as a nested
     * simpleType.
     */
    QName basetype = null;
    /**
     * The owning simpleType handler, whose SimpleType this list fills in directly instead of
     * passing a node up.
     */
    final SimpleTypeHandler handler;

    public ListHandler(XMLProcessor processor, QName qname, SimpleTypeHandler handler) {
        super(processor, qname, handler);
        this.handler = handler;
    }

    /**
  * getHandler
  * return a handler for this element based on its name (if any)
  * @param qname
  * @return XMLElementHandler
  */
    public XMLElementHandler getHandler(QName qname) {
        // Unlike the other handlers, a simpleType child gets a new handler every time, replacing
        // any one registered earlier under that name.
        XMLElementHandler e = super.getHandler(qname);
        if (W3CConstants.NE_SCHEMA_SIMPLETYPE.equals(qname) ||
            XSDConstants2000.NE_SCHEMA_SIMPLETYPE.equals(qname) ||
            XSDConstants1999.NE_SCHEMA_SIMPLETYPE.equals(qname)) {

            // create a simple type handler to process simpleType itemtype
            e = new SimpleTypeHandler(getProcessor(), qname, this);
            addHandler(qname, e);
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
        if (_qname.equals(qname)) { // should match

            basetype = attributeQNameDefaultNS("itemType", attrs);
            // Marks the enclosing SimpleType with kind 1 when the list opens, before its item type
            // is known.
            handler.getSimpleType().setKind((short) 1);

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

            // The name is stored before the check, so a list with neither form still has a null
            // name set when the exception is thrown.
            handler.getSimpleType().setListTypeName(basetype); // set list definition as name
            // A list needs either an itemType attribute or a nested simpleType that has already
            // reported through setNodeCallback.
            if (basetype == null && handler.getSimpleType().getListType() == null){
                throw new XMLElementHandlerException(this,"<list> element in <simpleType> schema element must have a itemType attribute or a local simpleType");
            }
        }
    }

    /**
     * This method is used by contained handlers (e.g., SimpleType) to propagate
     * annonymous schema type data.
     *
     * @param child NodeImpl - type defined in <simpleType>...</simpleType> sequence obtained from a handler
     * lower down.
     */
    public void setNodeCallback(NodeImpl child) {
        if(child.getNodeType()== Node.TYPE_NODE){ // schema def
            SchemaType schemaType = (SchemaType)child;
            // Any schema type from a nested handler becomes the list item type; a second one
            // replaces the first.
            handler.getSimpleType().setListType(schemaType);
        }
    }
}
