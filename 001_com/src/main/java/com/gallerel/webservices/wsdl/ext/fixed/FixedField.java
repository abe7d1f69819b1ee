package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.webservices.wsdl.util.FIXEDConstants;

import java.util.List;

/**
 * <p/> The <code>FixedField</code> class is a leaf level NE.
 * It is represented as follows in the .wsdl file. Available formatting
 * properties are specified as attributes.
 *
 * <pre>
 * &lt;xsd:element name="field">
 *  &lt;xsd:complexType>
 *    &lt;xsd:choice minOccurs="0" maxOccurs="unbounded">
 *     &lt;xsd:element ref="fixed:enumeration"/>
 *   &lt;/xsd:choice>
 *   &lt;xsd:attribute name="name" type="xsd:string"/>
 *   &lt;xsd:attribute name="size" use="required">
 *     &lt;xsd:simpleType >
 *      &lt;xsd:restriction base="xsd:decimal">
 *      &lt;xsd:totalDigits value="18"/>
 *      &lt;xsd:fractionDigits value="0"/>
 *      &lt;xsd:minInclusive value="0"/>
 *    &lt;/xsd:restriction>
 *   &lt;/xsd:simpleType>
 *  &lt;/xsd:attribute>
 *  &lt;xsd:attribute name="value" type="xsd:string"/>
 *  &lt;xsd:attribute name="format" default="text">
 *   &lt;xsd:simpleType>
 *     &lt;xsd:restriction base="xsd:string">
 *       &lt;xsd:enumeration value="char"/>
 *       &lt;xsd:enumeration value="text"/>
 *       &lt;xsd:enumeration value="plus"/>
 *       &lt;xsd:enumeration value="plusminus"/>
 *       &lt;xsd:enumeration value="decimal"/>
 *       &lt;xsd:enumeration value="hex"/>
 *       &lt;xsd:enumeration value="HEX"/>
 *       &lt;xsd:enumeration value="digits"/>
 *       &lt;xsd:enumeration value="date"/>
 *       &lt;xsd:enumeration value="time"/>
 *       &lt;xsd:enumeration value="bin"/>
 *       &lt;xsd:enumeration value="bcd"/>
 *       &lt;xsd:enumeration value="packed"/>
 *       &lt;xsd:enumeration value="zoned"/>
 *     &lt;/xsd:restriction>
 *   &lt;/xsd:simpleType>
 *  &lt;/xsd:attribute>
 *  &lt;xsd:attribute name="bindingOnly" type="xsd:boolean" default="false"/>
 * &lt;/xsd:complexType>
 * &lt;/xsd:element>
 * </pre>
 *
 * Sample :
 * <br/>
 * <pre>
 * FixedField field = new FixedField("FullName");
 * field.setSize(20);
 * field.setFormat("hex");
 * field.setBindingOnly(false);
 *
 * FixedField field2 = new FixedField("Name"); <mark/>
 * field2.setSize(20);
 * FixedEnumeration enumeration = new FixedEnumeration("one","1");
 * field2.addEnumeration(enumeration);
 * </pre>
 *
 */
public class FixedField extends FixedPart {

  /**
   * -1 means the size was never set; no property is written until setSize is called.
   */
  private int size = -1;

  private String format;
  
  private String value;
    
  /**
   * This is false by default and matches the schema default, so nothing is recorded unless it
   * becomes true.
   */
  private boolean bindingOnly = false;

  /**
    * Instantiate a new <code>FixedField</code> instance.
    */
  public FixedField(String name) {
    // The QName is always NE_FIXED_FIELD; only the part name varies.
    super(FIXEDConstants.NE_FIXED_FIELD, name);
  }

  /**
    * Return the short integer encoding of this node type.
    */
  public short getFixedType() {
    return FixedPart.Field;
  }

  /**
    * Gets the size of the field in bytes, for fixed length fields.
    * @optional
    */
  public int getSize() {
    return size;
  }
   
  /**
    * Sets the size of the field in bytes, for fixed length fields.
    * @optional
    */
  public void setSize(int size) {
    this.size = size;
    // The size is stored as an Integer. Negative values are accepted here although the schema
    // requires at least 0.
    setProperty("size", new Integer(size));
  }
   
  /**
    * Gets the format for rendering of this field.
    * @optional
    */
  public String getFormat() {
    return format;
  }
   
  /**
    * Sets the format for rendering of this field.
    * @optional
    */
  public void setFormat(String format) {
    this.format = format;
    // The format is not checked against the schema's list, such as "text", "hex" or "packed".
    setProperty("format", format);  
  }

  /**
    * Gets the default application value to be used for this field if no 
    * presentation value is set.
    * @optional
    */
  public String getValue() {
    return value;
  }
   
  /**
    * Sets the default application value to be used for this field if no 
    * presentation value is set.
    * @optional
    */
  public void setValue(String value) {
    this.value = value;
    // The default value is stored under "fixedValue", the same key that FixedEnumeration uses for
    // its rendering.
    setProperty("fixedValue", value);  
  }

  /**
    * Adds an enumeration to the field.  
    *
    * @param enumeration The <code>FixedEnumeration</code>, whose
    *        encapsulated by this <code>FixedField</code>.
    */
  public void addEnumeration(FixedEnumeration enumeration) {
    // Enumerations are kept as child extensors in the order in which they were added.
    addExtensor(enumeration);
  }

  /**
    * Returns all the Enumerations defined on this Field.
    */
  public List getEnumerations() {
    return getExtensorsAsList();
  }
   
  /**
    * Removes the enumeration passed as parameter
    */
  public void removeEnumeration(FixedEnumeration enumeration) {
    removeExtensor(enumeration);
  }

  /**
    * Gets whether the field contains a data value at the protocol
    * level only; defaults to false.
    * @optional
    */
  public boolean isBindingOnly() {
    return bindingOnly;
  }

  /**
    * Sets whether the field contains a data value at the protocol
    * level only. The property is only recorded when true.
    * @optional
    */
  public void setBindingOnly(boolean bindingOnly) {
    this.bindingOnly = bindingOnly;
    // Setting false after true clears the field but leaves the earlier "bindingOnly" property in
    // place.
    if (bindingOnly) {
      setProperty("bindingOnly", new Boolean(bindingOnly));
    }
  }

}
