/*
 * Builds a TaggedBinding from a tagged:binding element and passes it to an enclosing
 * WSDLBindingHandler when the element ends. On the start tag it first insists on selfDescribing
 * and fieldSeparator. It then walks every attribute, checking the enumerated ones against the
 * lists in TaggedCommonExtensor and storing each one as a property keyed by its local name. The
 * object lives in taggedBinding between the start and end callbacks, so a start must come before
 * the matching end.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedBinding;
import com.gallerel.webservices.wsdl.ext.tagged.TaggedCommonExtensor;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class TaggedBindingHandler extends DefaultXMLElementHandler {

    static Category log =
            Category.getInstance(TaggedBindingHandler.class.getName());

    /**
     * Replaced on each start of the element, and null until the first one.
     */
    TaggedBinding taggedBinding = null;

    /**
     * Constructor.
     */
    public TaggedBindingHandler(XMLProcessor processor,
                                QName qname,
                                XMLElementHandler enclosing) {
        super(processor, qname, enclosing);
    }

    /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#startKnownElement(QName, Attributes)
     */
    public void startKnownElement(QName qname, Attributes attributes)
            throws XMLElementHandlerException {
        // Start events for other element names are ignored and leave taggedBinding as it was.
        if (_qname.equals(qname)) {
            taggedBinding = new TaggedBinding(qname);
            // In SAX, getValue(String) looks up an attribute by its qualified name, so an
            // attribute written with a namespace prefix is not found here, while the loop below
            // matches by local name.
            String attrValue =
                    attributes.getValue("selfDescribing");
            if (attrValue != null) {
                // new Boolean(String) yields true only for "true" in any letter case; any other
                // text, such as "yes" or "1", gives false rather than an error.
                taggedBinding.setSelfDescribing(new Boolean(attrValue));
            }
            else {
                // selfDescribing is checked before fieldSeparator, so an element that lacks both
                // reports only selfDescribing.
                throw new XMLElementHandlerException(this,
                            "tagged:binding is missing required " +
                            "selfDescribing" +
                            " attribute");
            }
            attrValue =
                    attributes.getValue("fieldSeparator");
            if (attrValue != null) {
                // fieldSeparator is validated here, so the loop below does not check it again,
                // although the loop still stores it as a string property.
                if (TaggedCommonExtensor.isValidFieldSeparator(attrValue)) {
                    taggedBinding.setFieldSeparator(attrValue);
                }
                else {
                    throw new XMLElementHandlerException(this,
                            attrValue +
                            " is not a valid value for " +
                            "fieldSeparator" +
                            " in element " +
                            _qname +
                            ". Valid values are " +
                            Arrays.asList(
                            TaggedCommonExtensor.getValidFieldSeparators()).toString());
                }
            }
            else {
                throw new XMLElementHandlerException(this,
                            "tagged:binding is missing required " +
                            "fieldSeparator" +
                            " attribute");
            }
            // Every attribute, including the two required ones, reaches setProperty unless its
            // value fails one of the three checks. A failing value throws and ends the loop, so
            // the attributes after it are not stored. Attributes with any other name are stored
            // with no check.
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
                taggedBinding.setProperty(aname, value);
            }

        }
    }

     /**
     * @see com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler#endKnownElement(QName)
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        // Because of the instanceof test, an enclosing handler of any other type, or none at all,
        // simply does not receive the binding.
        if (_qname.equals(qname) &&
                (_enclosing != null) && (_enclosing instanceof WSDLBindingHandler)) {
            WSDLBindingHandler eh = (WSDLBindingHandler) _enclosing;
            eh.extensorCallback(taggedBinding);
        }
    }
}
