package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.webservices.wsdl.util.FIXEDConstants;

/**
 * <p/> The <code>FixedEnumeration</code> class implements the <code>FixedEnumeration</code>
 * NE description in the <code>FixedExtensibility</code> abstraction model.
 * It is represented as follows in the .wsdl file. Available formatting
 * properties are specified as attributes.
 * <pre>
 * &lt;xsd:element name="enumeration">
 *   &lt;xsd:complexType>
 *    &lt;xsd:attribute name="value" type="xsd:string" use="required"/>
 *     &lt;xsd:attribute name="fixedValue" type="xsd:string" use="required"/>
 *   &lt;/xsd:complexType>
 * &lt;/xsd:element>
 * </pre>
 * Sample :
 * <br/>
 * <pre>
 * int size = 5;
 * FixedField field = new FixedField("OrderCode");
 * field.setSize(size);
 * FixedEnumeration enum1 = new FixedEnumeration("First","1");
 * field.addEnumeration(enum1);
 * </pre>
 */
public class FixedEnumeration extends FixedExtensor {

  private String value;

  private String rendering;
    
  /**
    * Instantiate a new <code>FixedEnumeration</code> instance.
    */
  public FixedEnumeration(String value, String rendering) {
    // Both properties are set in the constructor, so an enumeration always carries the two
    // attributes the schema requires.
    super(FIXEDConstants.NE_FIXED_ENUMERATION);
    this.value = value;
    this.rendering = rendering;
    setProperty("value", value );
    // The rendering is stored under "fixedValue", which is the wire-side attribute name, while the
    // application symbol goes under "value".
    setProperty("fixedValue", rendering );
  }
    
  /**
    * Get the application symbol for this enumeration. 
    */
  public String getValue() {
    return value;
  }
    
  /**
    * Set the application symbol for this enumeration. 
    */
  public void setValue(String value) {
    this.value = value;
    setProperty("value", value );
  }
    
  /**
    * Get the character string that is rendered 
    * on the wire to represent this enumeration value.
    */
  public String getRendering() {
    return rendering;
  }
   
  /**
    * Set the character string that is rendered 
    * on the wire to represent this enumeration value.
    */
  public void setRendering(String rendering) {
    this.rendering = rendering;
    // Keep the key "fixedValue"; it has to match the one set in the constructor.
    setProperty("fixedValue", rendering);
  }

  /**
    * Get the short integer encoding of this node type.
    */
  public short getFixedExtensorType() {
    // Every enumeration reports FIXED_ENUM; being a direct FixedExtensor, it has no getFixedType.
    return FIXED_ENUM;
  }
   
}
