/*
 * Builds a TaggedBody from a tagged:body element and gathers the fields, sequences and choices
 * nested in it. On each start tag it creates the body, registers child handlers for those three
 * element names with itself as their enclosing handler, and validates and stores the attributes.
 * Each child handler reports its finished node back through setNodeCallback, which adds parts to
 * the body. When the body element ends, the body goes to an enclosing WSDLBindingHandler through
 * extensorCallback. Unlike tagged:binding, no attribute is required here.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedBody;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedCommonExtensor;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedPart;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.TaggedConstants;

import java.util.Arrays;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class TaggedBodyHandler extends DefaultXMLElementHandler {

    static Category log =
            Category.getInstance(TaggedBodyHandler.class.getName());

    /**
     * Created in startKnownElement. setNodeCallback adds to it, so a start tag must have been
     * handled before any child reports.
     */
    TaggedBody taggedBody = null;
    /**
     * Kept so that the child handlers created in startKnownElement can be given the same
     * processor.
     */
    XMLProcessor p;

    /**
     * Constructor.
     */
    public TaggedBodyHandler(XMLProcessor processor,
                              QName qname,
                              XMLElementHandler enclosing) {
        super(processor, qname, enclosing);
        p = processor;
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#startKnownElement(QName, Attributes)
     */
    public void startKnownElement(QName qname, Attributes attributes)
    throws XMLElementHandlerException {

        if (_qname.equals(qname)) {
            taggedBody = new TaggedBody(qname);

            // New handler objects are created on every start of a body, each with this handler as
            // its enclosing handler. Within one body, each of them therefore serves every child of
            // its kind and holds one node at a time, from that child's start to its end.
            addHandler(TaggedConstants.NE_TAGGED_FIELD,
                        new TaggedFieldHandler(p, TaggedConstants.NE_TAGGED_FIELD, this));
            addHandler(TaggedConstants.NE_TAGGED_SEQUENCE,
                        new TaggedSequenceHandler(p, TaggedConstants.NE_TAGGED_SEQUENCE, this));
            addHandler(TaggedConstants.NE_TAGGED_CHOICE,
                        new TaggedChoiceHandler(p, TaggedConstants.NE_TAGGED_CHOICE, this));


            // The same checks as on tagged:binding apply, plus fieldSeparator, but here all are
            // optional: an absent attribute is simply not stored. A failing value throws before
            // setProperty, so the attributes after it are skipped; attributes with other names are
            // stored without any check.
            for (int i = 0; i < attributes.getLength(); i++) {
                String aname = attributes.getLocalName(i);
                String value = attributes.getValue(i);
                if ("fieldNameValueSeparator".equals(aname)) {
                    if (!TaggedCommonExtensor.isValidFieldNameValueSeparator(value)) {
                        throw new XMLElementHandlerException(this,
                                value +
                                " is not a valid value for " +
                                "fieldNameValueSeparator" +
                                " in element " +
                                _qname +
                                ". Valid values are " +
                                Arrays.asList(
                                TaggedCommonExtensor.
                                getValidFieldNameValueSeparators()).toString());
                    }
                }
                else if ("scopeType".equals(aname)) {
                    if (!TaggedCommonExtensor.isValidScopeType(value)) {
                        throw new XMLElementHandlerException(this,
                                value +
                                " is not a valid value for " +
                                "scopeType" +
                                " in element " +
                                _qname +
                                ". Valid values are " +
                                Arrays.asList(
                                TaggedCommonExtensor.
                                getValidScopeTypes()).toString());
                    }
                }
                else if ("fieldSeparator".equals(aname)) {
                    if (!TaggedCommonExtensor.isValidFieldSeparator(value)) {
                        throw new XMLElementHandlerException(this,
                                value +
                                " is not a valid value for " +
                                "fieldSeparator" +
                                " in element " +
                                _qname +
                                ". Valid values are " +
                                Arrays.asList(
                                TaggedCommonExtensor.
                                getValidFieldSeparators()).toString());
                    }
                }
                else if ("messageType".equals(aname)) {
                    if (!TaggedCommonExtensor.isValidMessageType(value)) {
                        throw new XMLElementHandlerException(this,
                                value +
                                " is not a valid value for " +
                                "messageType" +
                                " in element " +
                                _qname +
                                ". Valid values are " +
                                Arrays.asList(
                                TaggedCommonExtensor.
                                getValidMessageTypes()).toString());
                    }
                }
                taggedBody.setProperty(aname, value);
            }
        }
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#endKnownElement(QName)
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            // If there is no enclosing handler, or it is not a WSDLBindingHandler, the body is
            // built but not passed on.
            if (_enclosing != null && _enclosing instanceof WSDLBindingHandler) {
                WSDLBindingHandler eh = (WSDLBindingHandler) _enclosing;
                eh.extensorCallback(taggedBody);
            }
        }
    }

    /**
     * Implement node callback.
     */
    public void setNodeCallback(NodeImpl node) {
        // Child handlers call this as each of their elements ends. Each TaggedPart is handed to
        // addTaggedPart, and nodes of any other type are ignored.
        if (node instanceof TaggedPart) {
            TaggedPart part = (TaggedPart)node;
            taggedBody.addTaggedPart(part);
        }
    }

}
