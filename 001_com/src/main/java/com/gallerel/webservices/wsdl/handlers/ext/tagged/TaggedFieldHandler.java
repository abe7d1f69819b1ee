/*
 * Builds a TaggedField from a tagged:field element, including any tagged:enumeration values listed
 * inside it. The start tag requires name and stores every attribute. Nested enumeration elements
 * arrive at startUnknownElement and are added to the current field, and the end tag passes the
 * field to the enclosing handler's setNodeCallback. Enumerations therefore depend on the field's
 * start tag having been handled first.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedEnumeration;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedField;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.TaggedConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class TaggedFieldHandler extends DefaultXMLElementHandler {

    static Category log =
            Category.getInstance(TaggedFieldHandler.class.getName());

    /**
     * Holds the field between its start and end tags. A parent handler uses one field handler for
     * many fields, so each start replaces the field.
     */
    TaggedField taggedField = null;

    /**
     * Constructor.
     */
    public TaggedFieldHandler(XMLProcessor processor,
                              QName qname,
                              XMLElementHandler enclosing) {
        super(processor, qname, enclosing);
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#startKnownElement(QName, Attributes)
     */
    public void startKnownElement(QName qname, Attributes attributes)
    throws XMLElementHandlerException {

        if (_qname.equals(qname)) {
            String aname = "name";
            String value = attributes.getValue(aname);
            // A missing name throws before any new field is created, so the field from an earlier
            // start, if any, stays in place.
            if (value == null) {
                throw new XMLElementHandlerException(this,
                        "tagged:field is missing required " +
                        aname +
                        " attribute");
            }
            taggedField = new TaggedField(value);

            for (int i = 0; i < attributes.getLength(); i++) {
                aname = attributes.getLocalName(i);
                value = attributes.getValue(i);

                // Every attribute, name included, is stored under its local name with no checks on
                // its value.
                taggedField.setProperty(aname, value);
            }
        }
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#endKnownElement(QName)
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            XMLElementHandler eh = getEnclosingHandler();
            eh.setNodeCallback(taggedField);
        }
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.XMLElementHandler#startUnknownElement(QName, Attributes)
     */
    public void startUnknownElement(QName qname, Attributes attributes)
    throws XMLElementHandlerException {
        // The element is matched by its full qualified name. Each enumeration must carry value and
        // is added through addEnumeration to the field built at the last start tag. Any other
        // element is logged as a warning and otherwise ignored, so it adds nothing to the field.
        if (qname.equals(TaggedConstants.NE_TAGGED_ENUMERATION)) {
            String aname = "value";
            String value = attributes.getValue(aname);
            if (value == null) {
                throw new XMLElementHandlerException(this,
                        "tagged:enumeration is missing required " +
                        aname +
                        " attribute");
            }
            taggedField.addEnumeration(
                            new TaggedEnumeration(value));
        }
        else {
            // shouldn't happen
            log.warn("Found Unexpected element inside tagged:field " + qname);
        }
    }
}
