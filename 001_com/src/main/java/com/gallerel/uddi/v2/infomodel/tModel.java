/*
 * Models a UDDI v2 tModel: one name, its descriptions, an overview document, identifier and
 * category bags of keyedReference entries, and the key, operator and authorized-name attributes.
 * The structured parts sit behind accessors, while the three string attributes are public fields.
 * toString gathers all eight fields into labelled lines.
 */
package com.gallerel.uddi.v2.infomodel;

import java.util.Arrays;

public class tModel {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private name                    name;
  private description[]           description;
  private overviewDoc             overviewDoc;
  /**
   * identifierBag and categoryBag share the keyedReference type and differ only in which field
   * holds them.
   */
  private keyedReference[]        identifierBag;
  private keyedReference[]        categoryBag;
  public java.lang.String         tModelKey;
  public java.lang.String         operator;
  public java.lang.String         authorizedName;

  public name getname() {
    return this.name;
  }

  public void setname(name val) {
    this.name=val;
  }

  public description[] getdescription() {
    return this.description;
  }

  public void setdescription(description[] val) {
    this.description=val;
  }

  public overviewDoc getoverviewDoc() {
    return this.overviewDoc;
  }

  public void setoverviewDoc(overviewDoc val) {
    this.overviewDoc=val;
  }

  public keyedReference[] getidentifierBag() {
    return this.identifierBag;
  }

  public void setidentifierBag(keyedReference[] val) {
    this.identifierBag=val;
  }

  public keyedReference[] getcategoryBag() {
    return this.categoryBag;
  }

  public void setcategoryBag(keyedReference[] val) {
    this.categoryBag=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    // name and overviewDoc are single objects, so their own toString is called directly instead of
    // going through Arrays.asList.
    b.append("name: ").append(this.name.toString()).append("\n");
    b.append("description: ").append(Arrays.asList(this.description).toString()).append("\n");
    b.append("overviewDoc: ").append(this.overviewDoc.toString()).append("\n");
    b.append("identifierBag: ").append(Arrays.asList(this.identifierBag).toString()).append("\n");
    b.append("categoryBag: ").append(Arrays.asList(this.categoryBag).toString()).append("\n");
    // The string attributes are appended as they are, one line each, after the five structured
    // parts.
    b.append("tModelKey: ").append(this.tModelKey).append("\n");
    b.append("operator: ").append(this.operator).append("\n");
    b.append("authorizedName: ").append(this.authorizedName).append("\n");
    return b.toString();
  }
}
