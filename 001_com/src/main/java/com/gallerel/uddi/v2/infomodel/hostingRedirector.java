/*
 * Holds one public bindingKey string; toString prints it as a single "bindingKey: value" line, or
 * "null" when unset.
 */
package com.gallerel.uddi.v2.infomodel;

public class hostingRedirector {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  public String bindingKey;

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("bindingKey: " + this.bindingKey + "\n");
    return out.toString();
  }
}
