/*
 * Builds a TaggedCase from a tagged:case element inside a tagged:choice. The start tag requires a
 * value attribute and registers handlers for nested fields, sequences and choices, which report
 * back through setNodeCallback. At the end tag the case goes to the enclosing handler's
 * setNodeCallback, where TaggedChoiceHandler adds it to its choice. Child handlers are registered
 * only when a case starts, which keeps construction finite, since a choice handler builds a case
 * handler in its constructor.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedCase;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedPart;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.TaggedConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class TaggedCaseHandler extends DefaultXMLElementHandler {

    static Category log =
            Category.getInstance(TaggedCaseHandler.class.getName());

    /**
     * Replaced at each case start. The enclosing choice handler uses this one handler for all its
     * cases, so each case is handed up at its end before the next one overwrites it.
     */
    TaggedCase taggedCase = null;
    XMLProcessor p;

    /**
     * Constructor.
     */
    public TaggedCaseHandler(XMLProcessor processor,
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
            addHandler(TaggedConstants.NE_TAGGED_FIELD,
                        new TaggedFieldHandler(p, TaggedConstants.NE_TAGGED_FIELD, this));
            addHandler(TaggedConstants.NE_TAGGED_SEQUENCE,
                        new TaggedSequenceHandler(p, TaggedConstants.NE_TAGGED_SEQUENCE, this));
            addHandler(TaggedConstants.NE_TAGGED_CHOICE,
                        new TaggedChoiceHandler(p, TaggedConstants.NE_TAGGED_CHOICE, this));

            // Only value is read, and other attributes on tagged:case are not stored. The child
            // handlers are already registered when a missing value throws.
            String aname = "value";
            String value = attributes.getValue(aname);
            if (value == null) {
                throw new XMLElementHandlerException(this,
                        "tagged:case is missing required " +
                        aname +
                        " attribute");
            }
            taggedCase = new TaggedCase(value);
        }
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#endKnownElement(QName)
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            XMLElementHandler eh = getEnclosingHandler();
            eh.setNodeCallback(taggedCase);
        }
    }

    /**
     * Implement node callback.
     */
    public void setNodeCallback(NodeImpl node) {
        // Each nested TaggedPart is passed to setCaseMember; other node types are ignored.
        if (node instanceof TaggedPart) {
            TaggedPart taggedPart = (TaggedPart)node;
            taggedCase.setCaseMember(taggedPart);
        }
    }

}
