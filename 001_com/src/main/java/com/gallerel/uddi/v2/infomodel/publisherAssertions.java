package com.gallerel.uddi.v2.infomodel;

/**
 * Holds a list of publisherAssertion objects together with the public generic, operator and
 * authorizedName strings. The array is stored by reference. toString prints each assertion through
 * its own toString, so the array and every assertion's keyedReference must be set.
 */
public class publisherAssertions {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private publisherAssertion[] publisherAssertion;
  public  String generic;
  public  String operator;
  public  String authorizedName;

  public publisherAssertion[] getpublisherAssertion() {
    return this.publisherAssertion;
  }
  public void setpublisherAssertion(publisherAssertion[] val) {
    this.publisherAssertion = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("publisherAssertion: " + java.util.Arrays.asList(this.publisherAssertion).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    out.append("operator: " + this.operator + "\n");
    out.append("authorizedName: " + this.authorizedName + "\n");
    return out.toString();
  }
}
