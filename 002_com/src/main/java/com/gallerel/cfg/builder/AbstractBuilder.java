package com.gallerel.cfg.builder;

import java.util.Properties;

/** AbstractBuilder. Generic, abstract base class for builders.
 *
 *  they are given a skeleton, that allows property lookups and keeps track of the tag depth associated with
 *  each builder.
 */
public abstract class AbstractBuilder implements Builder
{

    /**
     * constructor
     *
     * @param id
     */
    public AbstractBuilder(String id)
    {
        // Every builder starts with no properties and a tag depth of zero.
        this.id         = id;
        this.properties = new Properties();
        this.tagDepth   = 0;
    }

    /** build(String, Object) (Interface)
     *
     * builds some part of this builders product from the given Object, a child builder returned
     *
     * @param key the key the object will be stored as
     * @param obj the object to be stored
     */
    abstract public void build(String key, Object obj);

    /** build() (Interface)
     *
     * returns this builders finished product
     *
     * @return the finished product
     */
    abstract public Object build();

    /** setProperty() (Interface)
     *
     * allows a property to be set to a given value
     *
     * @param key
     * @param value
     */
    public String setProperty(String key, String value)
    {
        // Returns the old value for the key, or null if it was unset, so a caller can detect an
        // attribute set twice.
        String result = properties.getProperty(key);

        // Properties rejects null keys and values with a NullPointerException.
        properties.setProperty(key, value);

        return result;
    }

    /** getId() (Interface)
     *
     * get this builders id
     *
     * @return this builders id as a String
     */
    public String getId()
    {
        return id;
    }

    /** getProperty() (Default)
     *
     * allows access to this builders properties
     *
     * @param key
     *
     * @return the value of the property denoted by key
     */
    protected String getProperty(String key)
    {
        return properties.getProperty(key);
    }

    /** getTagDepth() (Interface)
     *
     * @return the depth of this tag in the current document
     */
    public int getTagDepth()
    {
        return tagDepth;
    }

    /** setTagDepth() (Interface)
     *
     * @param tagDepth
     */
    public void setTagDepth(int tagDepth)
    {
        // The stream filter raises this for each unmatched child tag it forwards and lowers it on
        // each end tag, so zero means the builder's own end tag is reached.
        this.tagDepth = tagDepth;
    }

    // ------------------------------------------------------------------------------------------------
    // attributes
    // ------------------------------------------------------------------------------------------------

    private   int        tagDepth;   // the depth of this tag in the current document
    protected String     id;         // the tag/id this builder is built for
    protected Properties properties; // the list of properties this builder has set from xml file

}
