/*
 * Holds a UDDI v2 serviceList result: an array of serviceInfo summaries plus the generic, operator
 * and truncated attributes, which are kept in public fields.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class serviceList {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private serviceInfo[] serviceInfos;
  public java.lang.String generic;
  public java.lang.String operator;
  public boolean truncated;

  public serviceInfo[] getserviceInfos() {
    return this.serviceInfos;
  }

  public void setserviceInfos(serviceInfo[] val) {
    this.serviceInfos=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    b.append("serviceInfos: ").append(Arrays.asList(this.serviceInfos).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    b.append("operator: ").append(this.operator).append("\n");
    // The ternary spells the flag out, and a flag that was never set prints false because boolean
    // fields start out false.
    b.append("truncated: ").append(this.truncated?"true":"false").append("\n");
    return b.toString();
  }
}
