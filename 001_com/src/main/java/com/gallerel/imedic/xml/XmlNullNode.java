/*
 * Stands in for a missing DOM node: isValid is false and its path and value are empty, which ends
 * loops such as visitChildNodes.
 */
package com.gallerel.imedic.xml;

import org.w3c.dom.DOMException;

public class XmlNullNode extends XmlNode {

    public XmlNullNode () {
        super (null);
    }

    public boolean isValid () {
        return false;
    }

    public String nodePathName () {
        return "";
    }

    public String nodePathName (String suffix) {
        return suffix;
    }

    public String getNodeValue ()
        throws DOMException
    {
        return "";
    }

} // end of class: XmlNullNode
