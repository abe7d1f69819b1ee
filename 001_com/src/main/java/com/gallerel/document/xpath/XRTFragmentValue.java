package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.apache.xpath.DOMHelper;
import org.apache.xpath.NodeSet;
import org.apache.xpath.objects.XObject;
import org.apache.xpath.objects.XRTreeFrag;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Wraps a DocumentFragment as an XPath result tree fragment; its string and number values come
 * from the fragment's text data.
 */
public class XRTFragmentValue extends XValue  {

    private DocumentFragment m_fragment = null;

    XRTFragmentValue(DocumentFragment docFragment)  {
        m_fragment = docFragment;
    }

    /**
     * Return the value type ID.
     * @return the value type ID
     */
    public int getType() {
        return XValue.RESULT_TREE_FRAGMENT;
    }

    /**
     * Return a string describing the object type.
     * @return the value type
     */
    public String getTypeString() {
        return "#RESULT_TREE_FRAGMENT";
    }

    /**
     * Convert the value to a boolean and return the result.
     * @return the boolean result.
     */
    public boolean toBool()  {
        // A fragment is always true, even when empty, unlike a string value.
        return true;
    }

    /**
     * Convert the value to a number and return the result.
     * @return the number result.
     */
    public double toNum() throws TransformerException {
        String data = DOMHelper.getNodeData(m_fragment);
        // Null node data gives NaN; text that is not a number also gives NaN through XValue.toNum.
        if (data == null)
            return Double.NaN;
        //only allow valid number strings
        return XValue.toNum(data);
    }

    /**
     * Convert the value to a string and return the result.
     * @return the string result.
     */
    public String toStr() {
        String data = DOMHelper.getNodeData(m_fragment);
        // Null data becomes the empty string, so callers can call length() on the result directly.
        return (data == null)? "" : data;
    }

    /**
     * Return the DocumentFragment representing the value.
     * @return the DocumentFragment result.
     */
    public DocumentFragment toRTFragment() throws TransformerException {
        return m_fragment;
    }

    /**
     * Cast result object to a nodeset and return the result.
     * @return the result as a NodeIterator.
     */
    public NodeIterator toNodeSet() throws TransformerException {
        // A new NodeSet is built on each call, so each caller gets its own iteration position.
        return new NodeSet(m_fragment);
    }

    /**
     * Cast result object to a nodelist and return the result.
     * @return the result as a NodeList.
     * @throws TransformerException
     */
    public NodeList toNodeList() throws TransformerException {
        return new NodeSet(m_fragment);
    }

    /**
     * Return the XObject for this object.
     * @return the XObject for this object.
     */
    public XObject toXObject() {
        return new XRTreeFrag(m_fragment);
    }

    /**
     * Return the object contained in this value.
     * @return the object contained in this value.
     */
    public Object toObject() {
        return m_fragment;
    }

}
