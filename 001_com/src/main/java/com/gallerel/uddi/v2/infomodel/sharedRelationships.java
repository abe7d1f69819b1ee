/*
 * Holds a shared-relationships element: a list of keyedReference entries, with a direction string
 * kept in a public field.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class sharedRelationships {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private keyedReference[] keyedReference;
  public java.lang.String  direction;

  public keyedReference[] getkeyedReference() {
    return this.keyedReference;
  }

  public void setkeyedReference(keyedReference[] val) {
    this.keyedReference=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    b.append("keyedReference: ").append(Arrays.asList(this.keyedReference).toString()).append("\n");
    // direction is appended exactly as stored, and a null value prints as the text null.
    b.append("direction: ").append(this.direction).append("\n");
    return b.toString();
  }
}
