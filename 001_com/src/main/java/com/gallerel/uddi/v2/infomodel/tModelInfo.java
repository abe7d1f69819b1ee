/*
 * Holds a short tModel summary, made of its single name object and its tModelKey, with a two-line
 * toString.
 */
package com.gallerel.uddi.v2.infomodel;

public class tModelInfo {
  public static final String XMLBUS_VERSION="5.1(20020319-1706)";
  public static final String TARGET_NAMESPACE="urn:uddi-org:api_v2";
  private name         name;
  public java.lang.String tModelKey;

  public name getname() {
    return this.name;
  }

  public void setname(name val) {
    this.name=val;
  }

  public String toString() {
    StringBuffer b=new StringBuffer();
    // name is one object, not an array, so its own toString is called directly.
    b.append("name: ").append(this.name.toString()).append("\n");
    b.append("tModelKey: ").append(this.tModelKey).append("\n");
    return b.toString();
  }
}
