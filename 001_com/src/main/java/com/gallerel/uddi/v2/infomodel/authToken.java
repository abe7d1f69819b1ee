package com.gallerel.uddi.v2.infomodel;

/**
 * Result of get_authToken: the authInfo string, with generic and operator attributes. toString
 * prints all three.
 */
public class authToken {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private String authInfo;
    public String generic;
    public String operator;

    public String getauthInfo() { return authInfo; }
    /**
     * No check is made, so null or empty values are stored as given.
     */
    public void setauthInfo(String val) { this.authInfo = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("authInfo: " + this.authInfo + "\n");
        sb.append("generic: " + this.generic + "\n");
        sb.append("operator: " + this.operator + "\n");
        return sb.toString();
    }
}
