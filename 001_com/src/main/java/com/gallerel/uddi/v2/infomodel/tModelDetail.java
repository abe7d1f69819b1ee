/*
 * Holds a UDDI v2 tModelDetail result: the returned tModel objects plus the generic, operator and
 * truncated attributes, which are kept in public fields.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class tModelDetail {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private tModel[]               tModel;
  public java.lang.String generic;
  public java.lang.String operator;
  public boolean                 truncated;

  public tModel[] gettModel() {
    return this.tModel;
  }

  public void settModel(tModel[] val) {
    this.tModel=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    // Each tModel renders through its own multi-line toString, so the list output spans several
    // lines for each element.
    b.append("tModel: ").append(Arrays.asList(this.tModel).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    b.append("operator: ").append(this.operator).append("\n");
    b.append("truncated: ").append(this.truncated?"true":"false").append("\n");
    return b.toString();
  }
}
