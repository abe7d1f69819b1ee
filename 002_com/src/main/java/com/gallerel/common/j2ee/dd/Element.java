package com.gallerel.common.j2ee.dd;

import java.util.List;

/**
 * Element represents an XML element
 *
 */
public abstract class Element {

    /**
     * Returns the name of this element.
     *
     * @return the name of this element.
     */
    protected abstract String getName();

    /**
     * Returns a child element with the given name.
     *
     * @param name String name of the element to return
     *
     * @return Element, if a single child element with the given name exists.
     *                  If no such child element exists, returns null.
     *                  If multiple child elements with the given name
     *                  exist, returns one of them.
     */
    protected abstract Element getChild(String name);

    /**
     * Returns all like-named child elements of this element.
     *
     * @param name String name of elements to return
     *
     * @return List of Elements
     */
    protected abstract List getChildren(String name);

    /**
     * Returns a copy of the children of this element.
     *
     * @return List of Elements
     */
    protected abstract List getChildren();

    /**
     * Returns the text for the named child element.
     *
     * @return String representing the text of the named child element.
     */
    protected abstract String getChildText(String name);

    /**
     * Returns the trimmed text for the named child element.
     *
     * @return String representing the text of the named child element (with whitespace removed).
     */
    protected String getChildTextTrim(String name) {
        // A missing child makes getChildText return null, and null is returned.
        return trim(getChildText(name));
    }

    /**
     * Returns the text of this  node.
     *
     * @return String
     */
    protected abstract String getText();

    /**
     * Sets the text of this  node.
     *
     * @param  text new text for node.
     *
     * @return this, for chaining support.
     */
    protected abstract Element setText(String text);

    /**
     * Adds element to child collection of this  node.
     *
     * @param  tag element to add.
     * @return this, for chaining support.
     */
    protected abstract Element addContent(Element tag );

    /**
     * Returns the trimmed text of this node.
     *
     * @return String
     */
    protected String getTextTrim() {
        // A null text gives null.
        return trim(getText());
    }

    /**
     * Removes leading and trailing whitespace.
     *
     * @param  s String to trim
     *
     * @return String that is s with leading and trailing whitespace removed.
     */
    private String trim( String s ) {
        // String.trim removes only characters up to and including the space character.
        return s == null ? null : s.trim();
    }

}
