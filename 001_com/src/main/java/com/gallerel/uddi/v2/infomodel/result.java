package com.gallerel.uddi.v2.infomodel;

/**
 * Holds a result carrying an errInfo element, a keyType string and an int errno that starts at 0
 * until set.
 */
public class result {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private errInfo errInfo;
  public  String keyType;
  public  int errno;

  public errInfo geterrInfo() {
    return this.errInfo;
  }
  public void seterrInfo(errInfo val) {
    this.errInfo = val;
  }


  /**
   * Calls errInfo.toString directly, so errInfo must be set before printing; errno prints through
   * Integer.toString, for example 0 as "errno: 0".
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("errInfo: " + this.errInfo.toString() + "\n");
    out.append("keyType: " + this.keyType + "\n");
    out.append("errno: " + Integer.toString(this.errno) + "\n");
    return out.toString();
  }
}
