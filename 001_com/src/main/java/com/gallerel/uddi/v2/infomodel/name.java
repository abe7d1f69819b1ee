package com.gallerel.uddi.v2.infomodel;

/**
 * Wraps a text value together with a language tag; the value is a public field also reached
 * through getValue and setValue.
 */
public class name {
  public final static String XMLBUS_VERSION  =  "5.1(20020319-1706)";
  public final static String TARGET_NAMESPACE  =  "urn:uddi-org:api_v2";
  public String _simpleTypeValue ;
  private String _lang ;

  public String getValue() 
  {
    return this._simpleTypeValue;
  }
  public void setValue(String value) 
  {
    this._simpleTypeValue = value;
  }


  /**
   * Fills in "en" the first time it finds no language tag and stores it, so after one call _lang
   * is no longer null; setLang(null) brings the default back on the next read.
   */
  public String getLang() {
    if (this._lang==null) {
      this._lang = "en";
    }
    return this._lang;
  }
  public void setLang(String lang) {
    this._lang = lang;
  }
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("_simpleTypeValue: " + this._simpleTypeValue + "\n");
    // Reads the tag through getLang rather than the field, so printing also stores the "en"
    // default.
    out.append("_xml:lang: " + this.getLang() + "\n");
    return out.toString();
  }
}
