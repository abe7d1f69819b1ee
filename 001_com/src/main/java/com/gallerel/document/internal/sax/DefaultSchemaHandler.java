package com.gallerel.document.internal.sax;

import org.xml.sax.helpers.DefaultHandler;

/**
 * An adapter class which serves as a default implementaion of the SchemaHandler
 * interface, and extends the SAX DefaultHandler.
 * 
 */
public class DefaultSchemaHandler extends DefaultHandler implements SchemaHandler
{
    /**
     * Null stub class for text data.
     * 
     * @param buf the text data not followed by a element end tag.
     */
    public void textData(StringBuffer buf)     {}

    /**
     * Null stub class for a new schema entity.
     * 
     * @param id the node id for the schema entitity
     */
    public void startSchemaEntity(int id, boolean isShortCut)        {}

    /**
     * Null stub class to indicate termination of processing for a schema entity.
     * 
     * @param id
     *            the node id for the schema entity
     */
    public void endSchemaEntity(int id)        {}

    /**
     * Null stub for the start of a shadow schema entity.
     */
    public void startShadowSchemaEntity(int id)        {}

    /**
     * Null stub for the end of a shadow schema entity.
     */
    public void endShadowSchemaEntity(int id)        {}
    
    /**
     * Null stub for the start of an optional schema entity, called by node id.
     */
    public void startOptional(int id)        {}

    /**
     * Null stub for the end of an optional schema entity.
     */
    public void endOptional(int id)        {}

    /**
     * Null stub class to indicate start of a schema entity with repeated
     * occurrence.
     * 
     * @param id
     *            the node id for the schema entity
     */
    public void startRepetition(int id)        {}

    /**
     * Null stub class to indicate termination of processing for a schema entity
     * with repeated occurrence.
     * 
     * @param id
     *            the node id for the schema entity
     */
    public void endRepetition(int id)        {}

    /**
     * Null stub class to indicate start of a list of attributes.
     * 
     * @param parId
     *            the node id for the parent entity.
     * @param length
     *            the number of actual attributes
     */
    public void startAttributeList(int parId, int length)        {}

    /**
     * Null stub class to indicate end of a list of attributes.
     * 
     * @param parId
     *            the node id for the parent entity
     */
    public void endAttributeList(int parId)        {}

    /**
     * Null stub class to indicate the start of a single attribute.
     * 
     * @param id
     *            the node id for the attribute
     * @param location
     *            the location (zero-base) of this attribute in the list driven
     *            from the document
     */
    public void startAttribute(int id, int location)        {}

    /**
     * Null stub for an attribute's value.
     */
    public void attributeValue(int id, String val)        {}

    /**
     * Null stub for the end of an attribute.
     */
    public void endAttribute(int id)        {}

    /**
     * Null stub for the start of a shadow attribute at a zero-based location.
     */
    public void startShadowAttribute(int id, int location)        {}

    /**
     * Null stub for the end of a shadow attribute.
     */
    public void endShadowAttribute(int id)        {}
}
