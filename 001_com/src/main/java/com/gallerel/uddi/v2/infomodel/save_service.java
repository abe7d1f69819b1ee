/*
 * Carries a UDDI v2 save_service request: an authentication token, the businessService objects to
 * store and the generic attribute, with unchecked accessors and a toString that prints one line
 * per field.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class save_service {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private java.lang.String authInfo;
  private businessService[]      businessService;
  public java.lang.String generic;

  public java.lang.String getauthInfo() {
    return this.authInfo;
  }

  public void setauthInfo(java.lang.String val) {
    this.authInfo=val;
  }

  public businessService[] getbusinessService() {
    return this.businessService;
  }

  public void setbusinessService(businessService[] val) {
    // The array reference is stored as given, so later changes the caller makes to its elements
    // show through here.
    this.businessService=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    b.append("authInfo: ").append(this.authInfo).append("\n");
    b.append("businessService: ").append(Arrays.asList(this.businessService).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    return b.toString();
  }
}
