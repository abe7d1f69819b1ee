/*
 * Carries a UDDI v2 validate_values request that can hold business entities, business services and
 * tModels together, plus the generic attribute. Each array has its own accessor pair that stores
 * or returns the reference unchanged, and toString prints the three arrays in that order followed
 * by generic.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class validate_values {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private businessEntity[]   businessEntity;
  private businessService[]  businessService;
  private tModel[]           tModel;
  public java.lang.String   generic;

  public businessEntity[] getbusinessEntity() {
    return this.businessEntity;
  }

  public void setbusinessEntity(businessEntity[] val) {
    this.businessEntity=val;
  }

  public businessService[] getbusinessService() {
    return this.businessService;
  }

  public void setbusinessService(businessService[] val) {
    this.businessService=val;
  }

  public tModel[] gettModel() {
    return this.tModel;
  }

  public void settModel(tModel[] val) {
    this.tModel=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    // All three arrays go through Arrays.asList, so each prints as a bracketed list of its
    // elements' toString output.
    b.append("businessEntity: ").append(Arrays.asList(this.businessEntity).toString()).append("\n");
    b.append("businessService: ").append(Arrays.asList(this.businessService).toString()).append("\n");
    b.append("tModel: ").append(Arrays.asList(this.tModel).toString()).append("\n");
    b.append("generic: ").append(this.generic).append("\n");
    return b.toString();
  }
}
