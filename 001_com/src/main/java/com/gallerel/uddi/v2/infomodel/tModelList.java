/*
 * Holds a UDDI v2 tModelList result: an array of tModelInfo summaries, with the generic, operator
 * and truncated attributes kept as public fields.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class tModelList {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private tModelInfo[] tModelInfos;
  public java.lang.String     generic;
  public java.lang.String     operator;
  public boolean              truncated;

  public tModelInfo[] gettModelInfos() {
    return this.tModelInfos;
  }

  public void settModelInfos(tModelInfo[] val) {
    this.tModelInfos=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    // Each tModelInfo prints its name and key on two lines, so the bracketed list output spans
    // several lines.
    b.append("tModelInfos: ").append(Arrays.asList(this.tModelInfos).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    b.append("operator: ").append(this.operator).append("\n");
    b.append("truncated: ").append(this.truncated?"true":"false").append("\n");
    return b.toString();
  }
}
