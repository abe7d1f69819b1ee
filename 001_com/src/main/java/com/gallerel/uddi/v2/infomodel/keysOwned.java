package com.gallerel.uddi.v2.infomodel;

/**
 * Holds the fromKey and toKey strings of a UDDI keysOwned element through get/set pairs, with no
 * check that either is present. toString prints both as "label: value" lines, so an unset key
 * shows as "null".
 */
public class keysOwned {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String fromKey;
  private String toKey;

  public String getfromKey() {
    return this.fromKey;
  }
  public void setfromKey(String val) {
    this.fromKey = val;
  }

  public String gettoKey() {
    return this.toKey;
  }
  public void settoKey(String val) {
    this.toKey = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("fromKey: " + this.fromKey + "\n");
    out.append("toKey: " + this.toKey + "\n");
    return out.toString();
  }
}
