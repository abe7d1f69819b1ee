/*
 * Holds an element's text in _simpleTypeValue, reached through getValue and setValue, plus a
 * URLType attribute. toString prints both fields.
 */
package com.gallerel.uddi.v2.infomodel;

public class accessPoint {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    public String _simpleTypeValue;
    public String URLType;

    public String getValue() {
        return _simpleTypeValue;
    }
    public void setValue(String value) {
        _simpleTypeValue = value;
    }
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Null fields print as "null" through string concatenation.
        sb.append("_simpleTypeValue: " + this._simpleTypeValue + "\n");
        sb.append("URLType: " + this.URLType + "\n");
        return sb.toString();
    }
}
