/*
 * Carries a UDDI v2 save_tModel request: an authentication token, the tModel objects to store,
 * upload-register strings and the generic attribute, exposed through accessors that do no checks.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class save_tModel {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private java.lang.String   authInfo;
  private tModel[]           tModel;
  private java.lang.String[] uploadRegister;
  public java.lang.String   generic;

  public java.lang.String getauthInfo() {
    return this.authInfo;
  }

  public void setauthInfo(java.lang.String val) {
    this.authInfo=val;
  }

  public tModel[] gettModel() {
    return this.tModel;
  }

  public void settModel(tModel[] val) {
    this.tModel=val;
  }

  public java.lang.String[] getuploadRegister() {
    return this.uploadRegister;
  }

  /**
   * Keeps the caller's array itself rather than a copy.
   */
  public void setuploadRegister(java.lang.String[] val) {
    this.uploadRegister=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    b.append("authInfo: ").append(this.authInfo).append("\n");
    // Arrays.asList wraps the array, and its toString lists each element's toString in brackets,
    // so two tModels print as tModel: [first, second].
    b.append("tModel: ").append(Arrays.asList(this.tModel).toString()).append("\n");
    b.append("uploadRegister: ").append(Arrays.asList(this.uploadRegister).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    return b.toString();
  }
}
