/*
 * Request for get_publisherAssertions, carrying only the authentication token string behind a
 * get/set pair and the public generic attribute. toString prints both on separate lines, showing
 * "null" for an unset value.
 */
package com.gallerel.uddi.v2.infomodel;

public class get_publisherAssertions {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String authInfo;
  public  String generic;

  public String getauthInfo() {
    return this.authInfo;
  }
  public void setauthInfo(String val) {
    this.authInfo = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("authInfo: " + this.authInfo + "\n");
    out.append("generic: " + this.generic + "\n");
    return out.toString();
  }
}
