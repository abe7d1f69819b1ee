package com.gallerel.uddi.v2.infomodel;

/**
 * Holds the answer to a related-businesses query: the business key asked about, an array of
 * relatedBusinessInfo entries, and the public generic, operator and truncated fields. toString
 * nests each entry's output, so one entry with one name adds its key, name, description and
 * relationship lines inside the brackets.
 */
public class relatedBusinessesList {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String businessKey;
  private relatedBusinessInfo[] relatedBusinessInfos;
  public  String generic;
  public  String operator;
  /**
   * False by default because it is a primitive boolean; toString prints it as "true" or "false".
   */
  public  boolean truncated;

  public String getbusinessKey() {
    return this.businessKey;
  }
  public void setbusinessKey(String val) {
    this.businessKey = val;
  }

  public relatedBusinessInfo[] getrelatedBusinessInfos() {
    return this.relatedBusinessInfos;
  }
  public void setrelatedBusinessInfos(relatedBusinessInfo[] val) {
    this.relatedBusinessInfos = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("businessKey: " + this.businessKey + "\n");
    out.append("relatedBusinessInfos: " + java.util.Arrays.asList(this.relatedBusinessInfos).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    out.append("operator: " + this.operator + "\n");
    out.append("truncated: " + (this.truncated ? "true" : "false") + "\n");
    return out.toString();
  }
}
