package com.gallerel.uddi.v2.infomodel;

/**
 * Result of get_assertionStatusReport: an array of assertionStatusItem entries plus generic and
 * operator attributes.
 */
public class assertionStatusReport {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private assertionStatusItem[] assertionStatusItem;
    public String generic;
    public String operator;

    public assertionStatusItem[] getassertionStatusItem() { return assertionStatusItem; }
    public void setassertionStatusItem(assertionStatusItem[] val) { this.assertionStatusItem = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Throws if the item array was never set, because Arrays.asList rejects a null array.
        sb.append("assertionStatusItem: " + java.util.Arrays.asList(this.assertionStatusItem).toString() + "\n");
        sb.append("generic: " + this.generic + "\n");
        sb.append("operator: " + this.operator + "\n");
        return sb.toString();
    }
}
