/*
 * Holds the arguments of a UDDI version 2 find_tModel request: search qualifier strings, a name,
 * identifier and category references, the generic attribute and a row limit. The four private
 * fields are read and written through get/set pairs, while generic and maxRows are public and set
 * directly. toString joins every field as one "label: value" line each.
 */
package com.gallerel.uddi.v2.infomodel;

public class find_tModel {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  /**
   * Namespace of the UDDI version 2 API that this element belongs to; every class in this package
   * declares the same value.
   */
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String[] findQualifiers;
  private name name;
  private keyedReference[] identifierBag;
  private keyedReference[] categoryBag;
  public  String generic;
  /**
   * Boxed Integer rather than int, so the row limit can be left unset as null.
   */
  public  Integer maxRows;

  public String[] getfindQualifiers() {
    return this.findQualifiers;
  }
  public void setfindQualifiers(String[] val) {
    this.findQualifiers = val;
  }

  public name getname() {
    return this.name;
  }
  public void setname(name val) {
    this.name = val;
  }

  public keyedReference[] getidentifierBag() {
    return this.identifierBag;
  }
  public void setidentifierBag(keyedReference[] val) {
    this.identifierBag = val;
  }

  public keyedReference[] getcategoryBag() {
    return this.categoryBag;
  }
  public void setcategoryBag(keyedReference[] val) {
    this.categoryBag = val;
  }


  /**
   * Calls toString on name and maxRows and wraps each array in Arrays.asList, so all five must be
   * set before printing; array elements print through their own toString, for example one
   * keyedReference gives three lines inside the brackets.
   */
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("findQualifiers: " + java.util.Arrays.asList(this.findQualifiers).toString() + "\n");
    out.append("name: " + this.name.toString() + "\n");
    out.append("identifierBag: " + java.util.Arrays.asList(this.identifierBag).toString() + "\n");
    out.append("categoryBag: " + java.util.Arrays.asList(this.categoryBag).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    out.append("maxRows: " + this.maxRows.toString() + "\n");
    return out.toString();
  }
}
