/*
 * One address line: its text sits in _simpleTypeValue behind getValue and setValue. keyName and
 * keyValue are optional public attributes.
 */
package com.gallerel.uddi.v2.infomodel;

public class addressLine {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    public String _simpleTypeValue;
    public String keyName;
    public String keyValue;

    public String getValue() {
        return _simpleTypeValue;
    }
    public void setValue(String value) {
        _simpleTypeValue = value;
    }
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Unset fields print as "null".
        sb.append("_simpleTypeValue: " + this._simpleTypeValue + "\n");
        sb.append("keyName: " + this.keyName + "\n");
        sb.append("keyValue: " + this.keyValue + "\n");
        return sb.toString();
    }
}
