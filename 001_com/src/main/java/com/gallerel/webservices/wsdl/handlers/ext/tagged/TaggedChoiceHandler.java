/*
 * Builds a TaggedChoice from a tagged:choice element and collects its tagged:case children. A
 * single case handler, registered in the constructor, reports each finished case through
 * setNodeCallback, which adds it to the choice. At the end tag the choice is handed to the
 * enclosing handler's setNodeCallback, where a body or case handler adds it if it is a TaggedPart.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedCase;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedChoice;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.TaggedConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class TaggedChoiceHandler extends DefaultXMLElementHandler {

    static Category log =
            Category.getInstance(TaggedChoiceHandler.class.getName());

    /**
     * Null until a start tag is handled, and replaced on each one, so this handler holds one
     * choice at a time.
     */
    TaggedChoice taggedChoice = null;

    /**
     * Constructor.
     */
    public TaggedChoiceHandler(XMLProcessor processor,
                              QName qname,
                              XMLElementHandler enclosing) {
        super(processor, qname, enclosing);

        // Registered once, here, rather than on each start. TaggedCaseHandler creates its own
        // child handlers only when a case starts, and that is what stops this construction from
        // recursing without end.
        addHandler(TaggedConstants.NE_TAGGED_CASE,
                    new TaggedCaseHandler(processor, TaggedConstants.NE_TAGGED_CASE, this));
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#startKnownElement(QName, Attributes)
     */
    public void startKnownElement(QName qname, Attributes attributes)
    throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            String aname = "name";
            String value = attributes.getValue(aname);
            // name is required. Once it is present, every attribute, name included, is stored as a
            // property under its local name with no further checks.
            if (value == null) {
                throw new XMLElementHandlerException(this,
                        "tagged:choice is missing required " +
                        aname +
                        " attribute");
            }
            taggedChoice = new TaggedChoice(value);

            for (int i = 0; i < attributes.getLength(); i++) {
                aname = attributes.getLocalName(i);
                value = attributes.getValue(i);

                taggedChoice.setProperty(aname, value);
            }
        }
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#endKnownElement(QName)
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        if (_qname.equals(qname)) {
            XMLElementHandler eh = getEnclosingHandler();
            eh.setNodeCallback(taggedChoice);
        }
    }

    /**
     * Implement node callback.
     */
    public void setNodeCallback(NodeImpl node) {
        // Cases are added as each tagged:case ends; other nodes are ignored.
        if (node instanceof TaggedCase) {
            TaggedCase taggedCase = (TaggedCase)node;
            taggedChoice.addCase(taggedCase);
        }
    }

}
