/*
 * Request for the add_publisherAssertions operation: an authInfo string and the assertions to add.
 * generic is a public attribute that no accessor sets.
 */
package com.gallerel.uddi.v2.infomodel;

public class add_publisherAssertions {
    public static final String XMLBUS_VERSION = "5.1(20020319-1706)";
    public static final String TARGET_NAMESPACE = "urn:uddi-org:api_v2";
    private String authInfo;
    private publisherAssertion[] publisherAssertion;
    public String generic;

    public String getauthInfo() { return authInfo; }
    public void setauthInfo(String val) { authInfo = val; }

    public publisherAssertion[] getpublisherAssertion() { return publisherAssertion; }
    public void setpublisherAssertion(publisherAssertion[] val) { this.publisherAssertion = val; }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("authInfo: " + this.authInfo + "\n");
        // The assertion array must be non-null here, since Arrays.asList rejects a null array; an
        // empty array prints "[]".
        sb.append("publisherAssertion: " + java.util.Arrays.asList(this.publisherAssertion).toString() + "\n");
        sb.append("generic: " + this.generic + "\n");
        return sb.toString();
    }
}
