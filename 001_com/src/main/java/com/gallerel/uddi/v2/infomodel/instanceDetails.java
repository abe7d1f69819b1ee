package com.gallerel.uddi.v2.infomodel;

/**
 * Holds the instance details of a UDDI binding: an array of description elements, one overviewDoc
 * and an instanceParms string, each behind a get/set pair. toString nests the output of the parts,
 * so printing an instanceDetails also prints its overviewDoc's descriptions and URL.
 */
public class instanceDetails {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private description[] description;
  private overviewDoc overviewDoc;
  private String instanceParms;

  public description[] getdescription() {
    return this.description;
  }
  public void setdescription(description[] val) {
    this.description = val;
  }

  public overviewDoc getoverviewDoc() {
    return this.overviewDoc;
  }
  public void setoverviewDoc(overviewDoc val) {
    this.overviewDoc = val;
  }

  public String getinstanceParms() {
    return this.instanceParms;
  }
  public void setinstanceParms(String val) {
    this.instanceParms = val;
  }


  /**
   * Requires both the description array and overviewDoc to be set, since the array goes to
   * Arrays.asList and overviewDoc.toString is called directly; instanceParms may stay null and
   * then prints as "null".
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("description: " + java.util.Arrays.asList(this.description).toString() + "\n");
    out.append("overviewDoc: " + this.overviewDoc.toString() + "\n");
    out.append("instanceParms: " + this.instanceParms + "\n");
    return out.toString();
  }
}
