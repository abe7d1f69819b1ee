/*
 * Request for get_bindingDetail carrying an array of binding keys and the generic attribute. The
 * setter stores the caller's array reference, so later changes to that array show through the
 * getter. toString needs the array to be non-null because Arrays.asList rejects a null array.
 */
package com.gallerel.uddi.v2.infomodel;

public class get_bindingDetail {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String[] bindingKey;
  public  String generic;

  public String[] getbindingKey() {
    return this.bindingKey;
  }
  public void setbindingKey(String[] val) {
    this.bindingKey = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("bindingKey: " + java.util.Arrays.asList(this.bindingKey).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    return out.toString();
  }
}
