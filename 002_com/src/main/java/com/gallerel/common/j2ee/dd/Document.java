package com.gallerel.common.j2ee.dd;

/**
 * Document represents an XML document
 *
 */
public interface Document {

    /**
     * Returns the root element of the document.
     *
     * @return Element
     */
    Element getRootElement();

}
