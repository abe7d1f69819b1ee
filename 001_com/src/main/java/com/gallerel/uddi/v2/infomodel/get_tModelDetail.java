/*
 * Request for get_tModelDetail holding an array of tModel keys and the generic attribute. The key
 * array is stored by reference. toString prints it through Arrays.asList, for example ["a", "b"]
 * printed as "tModelKey: [a, b]", so a null array cannot be printed.
 */
package com.gallerel.uddi.v2.infomodel;

public class get_tModelDetail {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String[] tModelKey;
  public  String generic;

  public String[] gettModelKey() {
    return this.tModelKey;
  }
  public void settModelKey(String[] val) {
    this.tModelKey = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("tModelKey: " + java.util.Arrays.asList(this.tModelKey).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    return out.toString();
  }
}
