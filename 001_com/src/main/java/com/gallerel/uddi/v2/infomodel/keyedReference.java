package com.gallerel.uddi.v2.infomodel;

/**
 * One keyed reference: a tModel key with a key name and key value, all public fields. Several
 * classes here collect these in arrays; toString prints the three fields on three lines.
 */
public class keyedReference {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  public String tModelKey;
  public String keyName;
  public String keyValue;

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("tModelKey: " + this.tModelKey + "\n");
    out.append("keyName: " + this.keyName + "\n");
    out.append("keyValue: " + this.keyValue + "\n");
    return out.toString();
  }
}
