package com.gallerel.uddi.v2.infomodel;

/**
 * Result of get_businessDetail and save_business: businessEntity entries plus generic, operator
 * and truncated attributes.
 */
public class businessDetail {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private businessEntity[] businessEntity;
    public String generic;
    public String operator;
    public boolean truncated;

    public businessEntity[] getbusinessEntity() { return businessEntity; }
    public void setbusinessEntity(businessEntity[] val) { this.businessEntity = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Requires the entity array to be set. Each entity then prints through its own toString,
        // so a null field inside an entity can fail there too.
        sb.append("businessEntity: " + java.util.Arrays.asList(this.businessEntity).toString() + "\n");
        sb.append("generic: " + this.generic + "\n");
        sb.append("operator: " + this.operator + "\n");
        sb.append("truncated: " + (this.truncated ? "true" : "false") + "\n");
        return sb.toString();
    }
}
