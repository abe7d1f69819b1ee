package com.gallerel.uddi.v2.infomodel;

/**
 * Wrapper holding one businessEntity; it is the element type of businessDetailExt.
 */
public class businessEntityExt {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private businessEntity businessEntity;

    public businessEntity getbusinessEntity() { return businessEntity; }
    public void setbusinessEntity(businessEntity val) { this.businessEntity = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The wrapped businessEntity must be set, because toString is called on it directly.
        sb.append("businessEntity: " + this.businessEntity.toString() + "\n");
        return sb.toString();
    }
}
