package com.gallerel.uddi.v2.infomodel;

/**
 * Describes one related business: its key, arrays of name and description elements, and an array
 * of sharedRelationships, each behind a get/set pair. relatedBusinessesList holds these in its
 * relatedBusinessInfos array. The arrays are stored by reference, so a caller changing an array
 * after calling a setter also changes this object.
 */
public class relatedBusinessInfo {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String businessKey;
  private name[] name;
  private description[] description;
  private sharedRelationships[] sharedRelationships;

  public String getbusinessKey() {
    return this.businessKey;
  }
  public void setbusinessKey(String val) {
    this.businessKey = val;
  }

  public name[] getname() {
    return this.name;
  }
  public void setname(name[] val) {
    this.name = val;
  }

  public description[] getdescription() {
    return this.description;
  }
  public void setdescription(description[] val) {
    this.description = val;
  }

  public sharedRelationships[] getsharedRelationships() {
    return this.sharedRelationships;
  }
  public void setsharedRelationships(sharedRelationships[] val) {
    this.sharedRelationships = val;
  }


  /**
   * Wraps all three arrays in Arrays.asList, so none may be null; businessKey alone may be unset.
   * Each name element prints through name.toString, which also fills its language default of "en".
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("businessKey: " + this.businessKey + "\n");
    out.append("name: " + java.util.Arrays.asList(this.name).toString() + "\n");
    out.append("description: " + java.util.Arrays.asList(this.description).toString() + "\n");
    out.append("sharedRelationships: " + java.util.Arrays.asList(this.sharedRelationships).toString() + "\n");
    return out.toString();
  }
}
