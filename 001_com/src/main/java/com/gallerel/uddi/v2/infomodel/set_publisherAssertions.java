/*
 * Carries a UDDI v2 set_publisherAssertions request: an authentication token, the
 * publisherAssertion objects to set and the generic attribute, with accessors that store and
 * return values unchanged.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class set_publisherAssertions {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private java.lang.String     authInfo;
  private publisherAssertion[] publisherAssertion;
  public java.lang.String      generic;

  public java.lang.String getauthInfo() {
    return this.authInfo;
  }

  public void setauthInfo(java.lang.String val) {
    this.authInfo=val;
  }

  public publisherAssertion[] getpublisherAssertion() {
    return this.publisherAssertion;
  }

  public void setpublisherAssertion(publisherAssertion[] val) {
    // Keeps the caller's array reference, so passing a new array replaces the whole set that
    // getpublisherAssertion returns.
    this.publisherAssertion=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    b.append("authInfo: ").append(this.authInfo).append("\n");
    b.append("publisherAssertion: ").append(Arrays.asList(this.publisherAssertion).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    return b.toString();
  }
}
