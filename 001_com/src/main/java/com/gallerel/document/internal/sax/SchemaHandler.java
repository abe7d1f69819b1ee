package com.gallerel.document.internal.sax;

import org.xml.sax.ContentHandler;

/**
 * An application implements this interface
 * if it wants to receive instance node creation events.
 */
public interface SchemaHandler extends ContentHandler {
    /**
     * Encountered text data.
     * @param data  data value.
     */
    void textData (StringBuffer data);

    /**
     * Start an instance of an element or a model group.
     */
    void startSchemaEntity (int id, boolean isShortCut);

    /**
     * End an instance of an element or a model group.
     */
    void endSchemaEntity (int id);

    /**
     * Start a shadow instance of an element or a model group.
     */
    void startShadowSchemaEntity (int id);

    /**
     * End a shadow instance of an element or a model group.
     */
    void endShadowSchemaEntity (int id);

    /**
     * Start an optional instance of a model group or an element.
     * The type of the instance of current node is optional.
     * That is, there may be one instance and there may not be any.
     */
    void startOptional (int id);

    /**
     * End an optional instance of a model group or an element.
     */
    void endOptional (int id);

    /**
     * Start a repeated instance of a model group or an element.
     * The type of the instance of current node is repeated.
     * That is, there may be one instance and one or more can follow.
     */
    void startRepetition (int id);

    /**
     * End a repeated instance of a model group or an element.
     */
    void endRepetition (int id);

    /**
     * Start an attribute list.
     */
    void startAttributeList (int id, int length);

    /**
     * End an attribute list.
     */
    void endAttributeList (int id);

    /**
     * Start an attribute node.
     */
    void startAttribute (int id, int nth);

    /**
     * Set up the attribute value.
     */
    void attributeValue (int id, String attrValue);

    /**
     * End an attribute node.
     */
    void endAttribute (int id);

    /**
     * Start a shadow attribute node.
     */
    void startShadowAttribute (int id, int nth);

    /**
     * End a shadow attribute node.
     */
    void endShadowAttribute (int id);
}
