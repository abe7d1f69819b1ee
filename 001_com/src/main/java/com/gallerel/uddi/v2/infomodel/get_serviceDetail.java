/*
 * Request for get_serviceDetail holding an array of service keys and the generic attribute. The
 * setter keeps the caller's array itself rather than a copy. toString lists the keys through
 * Arrays.asList, so the array has to be set before it is called.
 */
package com.gallerel.uddi.v2.infomodel;

public class get_serviceDetail {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String[] serviceKey;
  public  String generic;

  public String[] getserviceKey() {
    return this.serviceKey;
  }
  public void setserviceKey(String[] val) {
    this.serviceKey = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("serviceKey: " + java.util.Arrays.asList(this.serviceKey).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    return out.toString();
  }
}
