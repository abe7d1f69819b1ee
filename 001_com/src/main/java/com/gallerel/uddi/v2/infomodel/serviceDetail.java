/*
 * Holds a UDDI v2 serviceDetail result: the returned businessService objects plus the generic,
 * operator and truncated attributes, the last three being public fields that callers set directly.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class serviceDetail {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private businessService[]      businessService;
  public java.lang.String  generic;
  public java.lang.String  operator;
  /**
   * Stays false until it is set, because boolean fields start out false.
   */
  public boolean                 truncated;

  public businessService[] getbusinessService() {
    return this.businessService;
  }

  public void setbusinessService(businessService[] val) {
    this.businessService=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    // Each businessService is rendered by its own toString inside the bracketed list.
    b.append("businessService: ").append(Arrays.asList(this.businessService).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    b.append("operator: ").append(this.operator).append("\n");
    b.append("truncated: ").append(this.truncated?"true":"false").append("\n");
    return b.toString();
  }
}
