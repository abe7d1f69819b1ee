/*
 * Describes one tModel instance: its descriptions, an instanceDetails object and the tModelKey it
 * refers to, with accessors for the structured parts and a public field for the key.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class tModelInstanceInfo {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private description[]     description;
  private instanceDetails   instanceDetails;
  public java.lang.String tModelKey;

  public description[] getdescription() {
    return this.description;
  }

  public void setdescription(description[] val) {
    this.description=val;
  }

  public instanceDetails getinstanceDetails() {
    return this.instanceDetails;
  }

  public void setinstanceDetails(instanceDetails val) {
    this.instanceDetails=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    b.append("description: ").append(Arrays.asList(this.description).toString()).append("\n");
    // instanceDetails is a single object, so its toString is called directly, while description
    // above is an array listed through Arrays.asList.
    b.append("instanceDetails: ").append(this.instanceDetails.toString()).append("\n");
    b.append("tModelKey: ").append(this.tModelKey).append("\n");
    return b.toString();
  }
}
