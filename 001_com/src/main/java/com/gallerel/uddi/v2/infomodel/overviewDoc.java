package com.gallerel.uddi.v2.infomodel;

/**
 * Holds an overview document reference: an array of description elements and an overviewURL
 * string, each behind a get/set pair. instanceDetails keeps one of these and prints it as part of
 * its own toString. Here toString lists the descriptions through Arrays.asList, so the array must
 * be set first, while a null overviewURL prints as "null".
 */
public class overviewDoc {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private description[] description;
  private String overviewURL;

  public description[] getdescription() {
    return this.description;
  }
  public void setdescription(description[] val) {
    this.description = val;
  }

  public String getoverviewURL() {
    return this.overviewURL;
  }
  public void setoverviewURL(String val) {
    this.overviewURL = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("description: " + java.util.Arrays.asList(this.description).toString() + "\n");
    out.append("overviewURL: " + this.overviewURL + "\n");
    return out.toString();
  }
}
