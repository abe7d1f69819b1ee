/*
 * Holds the arguments of a UDDI v2 save_business request: an authentication token, the business
 * entities to store, upload-register strings and the generic attribute. Values go in and come out
 * through plain accessors that do no checks, and toString prints one labelled line per field.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class save_business {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private java.lang.String   authInfo;
  private businessEntity[]   businessEntity;
  private java.lang.String[] uploadRegister;
  /**
   * Read and written directly, since no accessor exists for it.
   */
  public java.lang.String generic;

  public java.lang.String getauthInfo() {
    return this.authInfo;
  }

  public void setauthInfo(java.lang.String val) {
    this.authInfo=val;
  }

  public businessEntity[] getbusinessEntity() {
    return this.businessEntity;
  }

  public void setbusinessEntity(businessEntity[] val) {
    this.businessEntity=val;
  }

  public java.lang.String[] getuploadRegister() {
    return this.uploadRegister;
  }

  public void setuploadRegister(java.lang.String[] val) {
    this.uploadRegister=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    // A null authInfo prints as the text null, because StringBuffer.append writes a null String
    // that way.
    b.append("authInfo: ").append(this.authInfo).append("\n");
    b.append("businessEntity: ").append(Arrays.asList(this.businessEntity).toString()).append("\n");
    b.append("uploadRegister: ").append(Arrays.asList(this.uploadRegister).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    return b.toString();
  }
}
