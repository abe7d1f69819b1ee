package com.gallerel.cfg.builder;

/** Builder. The Builder Interface is what this package's XMLStreamFilter expects it's builder to implement
 */
public interface Builder
{

    /** build(String, Object) (Interface)
     *
     * builds some part of this builders product from the given Object, a child builder returned
     *
     * @param key the key the object will be stored as
     * @param obj the object to be stored
     */
    void build(String key, Object obj);

    /** build() (Interface)
     *
     * returns this builders finished product
     *
     * @return the finished product
     */
    Object build();

    /** setProperty() (Interface)
     *
     * allows a property to be set to a given value
     *
     * @param key   the key (attribute name)
     * @param value the value (attribute value)
     * @return the value of a previously set pair with the same key
     */
    String setProperty(String key, String value);

    /** getId() (Interface)
     *
     * get this builders id
     *
     * @return this builders id as a String
     */
    String getId();

    /** getTagDepth() (Interface)
     *
     * @return the depth of this tag in the current document
     */
    int getTagDepth();

    /** setTagDepth() (Interface)
     *
     * @param tagDepth
     */
    void setTagDepth(int tagDepth);

}
