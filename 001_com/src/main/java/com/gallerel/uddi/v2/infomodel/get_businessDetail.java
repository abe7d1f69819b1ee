/*
 * Request for get_businessDetail holding the business keys to look up and the generic attribute.
 * The key array is kept by reference, not copied, and toString wraps it in Arrays.asList, so it
 * must be set before printing, for example as ["k1"].
 */
package com.gallerel.uddi.v2.infomodel;

public class get_businessDetail {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String[] businessKey;
  public  String generic;

  public String[] getbusinessKey() {
    return this.businessKey;
  }
  public void setbusinessKey(String[] val) {
    this.businessKey = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("businessKey: " + java.util.Arrays.asList(this.businessKey).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    return out.toString();
  }
}
