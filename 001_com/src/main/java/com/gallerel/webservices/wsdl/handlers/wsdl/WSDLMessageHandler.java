/*
 * Builds a MessageImpl from a WSDL message element and adds a MessagePartImpl for each part child.
 * A part must have a name that is unique within the message, and it must have an element or a type
 * attribute. That name is resolved against the model's schema nodes. When a name cannot be
 * resolved, the _ignore_unknown_schema_types flag decides between failing and keeping the part
 * with an UnsupportedSchemaType. Documentation text is gathered between its start and end, and at
 * the message end the message is passed to the enclosing handler.
 */
package com.gallerel.webservices.wsdl.handlers.wsdl;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.MessageImpl;
import com.gallerel.webservices.wsdl.model.MessagePartImpl;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.schema.UnsupportedSchemaType;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import org.xml.sax.Attributes;

public class WSDLMessageHandler extends DefaultXMLElementHandler {

    MessageImpl _message;
    boolean _chars_enabled;
    /**
     * For example, with a part whose element names an undefined schema element, false stops
     * parsing with an "has not been defined" exception, while true adds the part with an
     * UnsupportedSchemaType built from that name.
     */
    boolean _ignore_unknown_schema_types = false;
    StringBuffer _doc_text;

    public WSDLMessageHandler(XMLProcessor processor, QName qname,
                              XMLElementHandler enclosing_handler, boolean ignoreUnknownSchemaTypes) {
        super(processor, qname, enclosing_handler);
        
        _ignore_unknown_schema_types = ignoreUnknownSchemaTypes;
    }

    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {

        // message
        if (_qname.equals(qname)) {
            QName name;

            // Persist <message> information

            name = attributeQName("name", attrs);
            if (name == null) {
                throw new XMLElementHandlerException
                    (this, "<message> element is missing name attribute");
            }

            // Parts and documentation need this object, so the message start must be handled
            // before any child.
            _message = new MessageImpl(name);
        }
    }

    public void startUnknownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {

        // message/part
        if (qname.equals(WSDLConstants.NE_WSDL_PART)) {
            QName part_name = null;
            QName type_name = null;
            SchemaType schema_type = null;

            // Persist part information

            // All part's must have a unique name attribute
            part_name = attributeQName("name", attrs);
            if (part_name == null) {
                throw new XMLElementHandlerException
                    (this, "<part> element is missing name attribute");
            }

            // Part must not already exist.
            if (_message.getPart(part_name) != null) {
                throw new XMLElementHandlerException
                (this, "<part> with name " + part_name.getLocalPart() + 
                 " already exists inside message " + _message.getQName().getLocalPart());
            }

            // Must be one of element or type; element is checked first.

            // check for element
            type_name = attributeQName("element", attrs);
            // If both attributes are present, element wins and type is never read.
            if (type_name != null) { 
                schema_type = (SchemaType)
                    getProcessor().getModel().querySchemaNode(type_name, true);
                if (schema_type == null) {
                    if (!_ignore_unknown_schema_types) {
                        throw new XMLElementHandlerException
                            (this, "element <" + type_name + "> has not been defined");
                    }
                    schema_type = new UnsupportedSchemaType(type_name);
                }
            }
            // check for type
            else {
                // Reached only when no element attribute exists; lacking both attributes is an
                // error.
                type_name = attributeQName("type", attrs);
                if (type_name == null) {
                    throw new XMLElementHandlerException
                        (this, "<part> element is missing type or element attribute");
                }

                schema_type = (SchemaType)
                    getProcessor().getModel().querySchemaNode(type_name, false);
                if (schema_type == null) {
                    if (!_ignore_unknown_schema_types) {
                        throw new XMLElementHandlerException
                            (this, "schema type <" + type_name + "> has not been defined");
                    }
                    schema_type = new UnsupportedSchemaType(type_name);
                }
            }

            // Parts are added directly here, not through setNodeCallback.
            _message.addPart(new MessagePartImpl(part_name, schema_type));
        }

        // wsdl:documentation
        else if (qname.equals(WSDLConstants.NE_WSDL_DOC)) {
            _chars_enabled = true;
            _doc_text = new StringBuffer();
        }
    }

    public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
                
        // message
        if (_qname.equals(qname)) {
            // The message is handed up without its namespace scope being set in this method; the
            // scope is set only in setNodeCallback.
            getEnclosingHandler().setNodeCallback(_message);
        }
    }

    public void endUnknownElement(QName qname)
        throws XMLElementHandlerException {
        // wsdl:documentation
        if (qname.equals(WSDLConstants.NE_WSDL_DOC)) {
            _chars_enabled = false;
            // Each documentation element passes its own buffer, so several documentation children
            // give several calls.
            _message.addDocumentation(_doc_text);
        }
    }

    public void characters(char[] ch, int start, int length) {
        if (_chars_enabled) {
            // Every text chunk up to the end of the documentation element is kept.
            _doc_text.append(ch, start, length);
        }
    }

    /**
     * Only message-part nodes are handled. They set the message's namespace scope and are added to
     * the model under the message, and any other node type is ignored without logging.
     */
    public void setNodeCallback(NodeImpl n) {

        // set the callback for message part
        if (n.getNodeType() == Node.MESSAGEPART_NODE) {
            // set the namespace scope correctly
            _message.setNSScope(this.getNSScope());
            // add the node to model.
            getProcessor().getModel().addNode(n, _message);
        }
    }

}
