/*
 * Postal address made of addressLine entries, with useType, sortCode and tModelKey as public
 * attributes. toString lists all of them.
 */
package com.gallerel.uddi.v2.infomodel;

public class address {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private addressLine[] addressLine;
    public String useType;
    public String sortCode;
    public String tModelKey;

    public addressLine[] getaddressLine() { return addressLine; }
    public void setaddressLine(addressLine[] val) { this.addressLine = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // addressLine must be set before toString runs, because Arrays.asList rejects a null
        // array.
        sb.append("addressLine: " + java.util.Arrays.asList(this.addressLine).toString() + "\n");
        sb.append("useType: " + this.useType + "\n");
        sb.append("sortCode: " + this.sortCode + "\n");
        sb.append("tModelKey: " + this.tModelKey + "\n");
        return sb.toString();
    }
}
