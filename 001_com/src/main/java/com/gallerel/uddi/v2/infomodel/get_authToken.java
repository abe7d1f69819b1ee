/*
 * Arguments of the UDDI get_authToken request, held as three public fields with no accessors.
 * toString prints generic, userID and cred one per line, and an unset field appears as "null".
 */
package com.gallerel.uddi.v2.infomodel;

public class get_authToken {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  public  String generic;
  public  String userID;
  public  String cred;

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("generic: " + this.generic + "\n");
    out.append("userID: " + this.userID + "\n");
    out.append("cred: " + this.cred + "\n");
    return out.toString();
  }
}
