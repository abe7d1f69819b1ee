package com.gallerel.uddi.v2.infomodel;

/**
 * Result of get_businessDetailExt: businessEntityExt entries plus generic, operator and truncated
 * attributes, printed in that order.
 */
public class businessDetailExt {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private businessEntityExt[] businessEntityExt;
    public String generic;
    public String operator;
    public boolean truncated;

    public businessEntityExt[] getbusinessEntityExt() { return businessEntityExt; }
    public void setbusinessEntityExt(businessEntityExt[] val) { this.businessEntityExt = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Requires a non-null array. Each entry prints its wrapped businessEntity, so each entry's
        // businessEntity must also be set.
        sb.append("businessEntityExt: " + java.util.Arrays.asList(this.businessEntityExt).toString() + "\n");
        sb.append("generic: " + this.generic + "\n");
        sb.append("operator: " + this.operator + "\n");
        sb.append("truncated: " + (this.truncated ? "true" : "false") + "\n");
        return sb.toString();
    }
}
