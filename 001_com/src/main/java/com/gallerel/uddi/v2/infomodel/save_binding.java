package com.gallerel.uddi.v2.infomodel;

/**
 * Request for save_binding carrying an authentication token string, an array of bindingTemplate
 * elements and the public generic attribute. The template array goes through a get/set pair and is
 * kept by reference. toString lists the templates through Arrays.asList, so the array has to be
 * set, while authInfo and generic print as "null" when unset.
 */
public class save_binding {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  private String authInfo;
  private bindingTemplate[] bindingTemplate;
  public  String generic;

  public String getauthInfo() {
    return this.authInfo;
  }
  public void setauthInfo(String val) {
    this.authInfo = val;
  }

  public bindingTemplate[] getbindingTemplate() {
    return this.bindingTemplate;
  }
  public void setbindingTemplate(bindingTemplate[] val) {
    this.bindingTemplate = val;
  }


  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("authInfo: " + this.authInfo + "\n");
    out.append("bindingTemplate: " + java.util.Arrays.asList(this.bindingTemplate).toString() + "\n");
    out.append("generic: " + this.generic + "\n");
    return out.toString();
  }
}
