package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.apache.xpath.objects.XBoolean;
import org.apache.xpath.objects.XObject;

/**
 * XPath boolean value.
 *
 */
public class XBooleanValue extends XValue {

    // Constants
    public static final XBooleanValue XTRUE = new XBooleanValue(true);
    public static final XBooleanValue XFALSE = new XBooleanValue(false);
    private boolean m_bool;


    /**
     * Constructor for restricted access.
     */
    private XBooleanValue(boolean bool) {
        m_bool = bool;
    }


    /**
     * Return type identifier of this object.
     */
    public int getType() {
        // The type code 0 identifies boolean values.
        return 0;
    }


    /**
     * Return string representation of type of this object.
     */
    public String getTypeString() {
        return "#BOOLEAN";
    }


    /**
     * Convert boolean value to a boolean - no conversion.
     */
    public boolean toBool() {
        return m_bool;
    }


    /**
     * Convert boolean value to a double value.
     */
    public double toNum() throws TransformerException {
        // True converts to 1.0 and false to 0.0, as the XPath number() function requires.
        return m_bool ? 1.0 : 0.0;
    }


    /**
     * Convert boolean value to string representation - "true" or "false".
     */
    public String toStr() {
        // These are the XPath string forms of the two boolean values.
        return m_bool ? "true" : "false";
    }


    /**
     * Convert boolean to an XPath XBoolean object.
     */
    public XObject toXObject() {
        return new XBoolean(m_bool);
    }


    /**
     * Convert result to result java object.
     */
    public Object toObject() {
        // A new Boolean wrapper is allocated on each call.
        return new Boolean(m_bool);
    }

}
