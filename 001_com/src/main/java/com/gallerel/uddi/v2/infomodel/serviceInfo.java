/*
 * Holds one service summary from a UDDI v2 list result: its names, its service key and the key of
 * the business that owns it.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class serviceInfo {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private name[] name;
  public java.lang.String serviceKey;
  public java.lang.String businessKey;

  public name[] getname() {
    return this.name;
  }

  public void setname(name[] val) {
    this.name=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    // name is an array, so it is listed in brackets through Arrays.asList, one entry per name.
    b.append("name: ").append(Arrays.asList(this.name).toString()).append("\n");
    b.append("serviceKey: ").append(this.serviceKey).append("\n");
    b.append("businessKey: ").append(this.businessKey).append("\n");
    return b.toString();
  }
}
