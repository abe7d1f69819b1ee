package com.gallerel.uddi.v2.infomodel;

/**
 * One publisher assertion linking a fromKey and a toKey through a single keyedReference, each
 * behind a get/set pair. publisherAssertions holds these in an array. The nested keyedReference
 * prints its three lines inside this object's output.
 */
public class publisherAssertion {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String fromKey;
  private String toKey;
  private keyedReference keyedReference;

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

  public keyedReference getkeyedReference() {
    return this.keyedReference;
  }
  public void setkeyedReference(keyedReference val) {
    this.keyedReference = val;
  }


  /**
   * Calls keyedReference.toString directly, so the reference must be set before printing; the two
   * keys may be null and then print as "null".
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("fromKey: " + this.fromKey + "\n");
    out.append("toKey: " + this.toKey + "\n");
    out.append("keyedReference: " + this.keyedReference.toString() + "\n");
    return out.toString();
  }
}
