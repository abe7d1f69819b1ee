/*
 * Status of one assertion between a fromKey and a toKey. It holds the asserted keyedReference, the
 * keysOwned holder and a completionStatus string that toString prints last.
 */
package com.gallerel.uddi.v2.infomodel;

public class assertionStatusItem {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private String fromKey;
    private String toKey;
    private keyedReference keyedReference;
    private keysOwned keysOwned;
    public String completionStatus;

    public String getfromKey() { return fromKey; }
    public void setfromKey(String val) { this.fromKey = val; }

    public String gettoKey() { return toKey; }
    public void settoKey(String val) { this.toKey = val; }

    public keyedReference getkeyedReference() { return keyedReference; }
    public void setkeyedReference(keyedReference val) { this.keyedReference = val; }

    public keysOwned getkeysOwned() { return keysOwned; }
    public void setkeysOwned(keysOwned val) { this.keysOwned = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("fromKey: " + this.fromKey + "\n");
        sb.append("toKey: " + this.toKey + "\n");
        // Both keyedReference and keysOwned must be set before toString, since toString is called
        // on each directly. The String fields may be null and print as "null".
        sb.append("keyedReference: " + this.keyedReference.toString() + "\n");
        sb.append("keysOwned: " + this.keysOwned.toString() + "\n");
        sb.append("completionStatus: " + this.completionStatus + "\n");
        return sb.toString();
    }
}
