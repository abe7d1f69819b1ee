package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.common.util.QName;

/** 
 * <code>FixedBinding</code> extends <code>FixedExtensor</code>
 * to implement the FIXED binding.  <code>FixedBinding</code> extends 
 * <code>FixedExtensor</code> in order to abstract the complex content of
 * the FIXED binding extensor.
 */
public class FixedBinding extends FixedExtensor {

  private String justification;
   
  private String encoding;
   
  private String padHexCode;
   
  /**
    * Construct a new FixedBinding with <code>name</code>.
    *
    * @param name
    */
  public FixedBinding(QName name) {
    super(name);
  }

  /**
    * Get the short integer encoding of this node type.
    */
  public short getFixedExtensorType() {
    return FIXED_BINDING;
  }

  public String getJustification() {
    return justification;
  }
   
  public void setJustification(String justification) {
    // The field and the extensor property are set together so the getter and the stored property
    // stay in step.
    this.justification = justification;
    // A null justification is passed through to the property as it is.
    setProperty("justification", justification);  
  }
   
  public String getEncoding() {
    return encoding ;
  }
   
  public void setEncoding(String encoding) {
    this.encoding = encoding;
    // The property key must match the attribute name, "encoding".
    setProperty("encoding", encoding);
  }
   
  public String getPadHexCode() {
    return padHexCode;
  }
   
  public void setPadHexCode(String padHexCode) {
    this.padHexCode = padHexCode;
    // The key "padHexCode" is the attribute name in the body schema, where the value takes the
    // form 0x followed by two hex digits, e.g. "0x40".
    setProperty("padHexCode", padHexCode);
  }

}
