package com.gallerel.uddi.v2.infomodel;

/**
 * Holds the result of get_registeredInfo: arrays of businessInfo and tModelInfo entries plus
 * generic, operator and a truncated flag. The arrays go through get/set pairs and the rest are
 * public fields. toString prints both arrays through Arrays.asList, so each must be set, even if
 * empty.
 */
public class registeredInfo {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private businessInfo[] businessInfos;
  private tModelInfo[] tModelInfos;
  public  String generic;
  public  String operator;
  /**
   * Primitive boolean, so it is false until set and can never be null.
   */
  public  boolean truncated;

  public businessInfo[] getbusinessInfos() {
    return this.businessInfos;
  }
  public void setbusinessInfos(businessInfo[] val) {
    this.businessInfos = val;
  }

  public tModelInfo[] gettModelInfos() {
    return this.tModelInfos;
  }
  public void settModelInfos(tModelInfo[] val) {
    this.tModelInfos = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("businessInfos: " + java.util.Arrays.asList(this.businessInfos).toString() + "\n");
    out.append("tModelInfos: " + java.util.Arrays.asList(this.tModelInfos).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    out.append("operator: " + this.operator + "\n");
    // Writes the flag as the literal text "true" or "false".
    out.append("truncated: " + (this.truncated ? "true" : "false") + "\n");
    return out.toString();
  }
}
