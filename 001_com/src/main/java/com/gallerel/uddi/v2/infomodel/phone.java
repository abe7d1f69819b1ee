package com.gallerel.uddi.v2.infomodel;

/**
 * Wraps a phone value held in a public field, reachable through getValue and setValue, together
 * with a public useType string. toString prints the value and useType on two lines, with "null"
 * for either when unset.
 */
public class phone {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  public String _simpleTypeValue ;
  public String useType;

  public String getValue() 
  {
    return this._simpleTypeValue;
  }
  public void setValue(String value) 
  {
    this._simpleTypeValue = value;
  }

  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("_simpleTypeValue: " + this._simpleTypeValue + "\n");
    out.append("useType: " + this.useType + "\n");
    return out.toString();
  }
}
