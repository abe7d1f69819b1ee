package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.util.TaggedConstants;

import java.util.List;

/**
 * Model object which corresponds to a tagged field element within a WSDL doc.  
 * Tagged field elements may occur within tagged bodies and within tagged 
 * sequence and choice elements.  For details, see the WSL specification.
 *
 */

public class TaggedField extends TaggedPart {
  
  /**
   * This is held as a field and not as a property, so it is not part of the property set the other
   * accessors use.
   */
  SchemaType enumBaseType;
  /**
   * This field is never read; the binding-only flag is kept in the "bindingOnly" property.
   */
  boolean bindingOnly;
  
  /**
   * Creates a tagged field with the given name
   *
   * @param name
   */
  public TaggedField(String name) {
    super(TaggedConstants.NE_TAGGED_FIELD, name);
  }
  
  /**
   * Returns this part type.  Since tagged fields are represented by a field
   * element in a tagged WSDL document, this will be TaggedPart.Field.
   *
   * @return short Field
   */
  public short getTaggedType() {
    return TaggedPart.Field;
  }
  
  /**
   * Retrieves the fixed value of this tagged field.
   *
   * @return String fixed value
   */
  public String getFixedValue() {
    return getProperty("fixedValue");
  }
  
  /**
   * Sets a fixed value for the tagged field.  The fixed value of a tagged field
   * may be specified as an absolute hex string value in a tagged WSDL document.
   * If a fixed value is specified, the tagged field is only valid when its 
   * value equals the fixed value.  In addition, the tagged field is assumed
   * to be a binding only field, i.e. isBindingOnly is true.
   *
   * @param fixedVal hex string value
   */
  public void setFixedValue(String fixedVal) {
    // Setting a fixed value does not set "bindingOnly"; isBindingOnly treats the field as
    // binding only when the flag is absent and a fixed value is set.
    setProperty("fixedValue", fixedVal);
  }
  
    /**
     * Clears this field's fixed value setting.  This method will remove any
     * previous fixed value setting.  Retrieving the fixedValue setting after 
     * calling this method will result in no fixed value.
     */
  public void clearFixedValue() {
    removeProperty("fixedValue");
  }

    /**
     * Indicates whether this object's fixedValue property has been specified.
     *
     * @return true if a fixedValue has been set
     */
  public boolean isFixedValueSpecified() {
    return getProperty("fixedValue") != null;
  }


  /**
   * Indicates whether the tagged field is a binding only field (true), or
   * an abstract field (false).  If the value of a tagged field is fixed, then 
   * the field is assumed to be a binding only field, and the user does not 
   * even need to specify the boolean as the fixed value implies not. 
   *
   * @return boolean
  */
  public boolean isBindingOnly() {

    // An absent property falls back to whether a fixed value is set, since a fixed value
    // implies binding-only.
    String bindingOnlyVal = getProperty("bindingOnly");
    if (bindingOnlyVal != null) {
      return new Boolean(bindingOnlyVal).booleanValue();
    }
    else {
      return isFixedValueSpecified();
    }
  }
  
  /**
   * Sets the binding only property for this field to the given value.  If
   * this property is set true, the field is assumed to only pertain to 
   * data representation and is the result of flattening a complex type
   * for format purposes only.  If the property is false, the field is assumed
   * to be an abstract field.
   *
   * @param bindingOnly
   */
  public void setBindingOnly(boolean bindingOnly) {

    // The flag is stored as a Boolean and read back as text, so it relies on the stored form
    // reading as "true" or "false".
    setProperty("bindingOnly", new Boolean(bindingOnly));
  }
  
  /**
   * Clears this field's bindingOnly setting.  This method will remove any
   * previous bindingOnly setting.  Retrieving the bindingOnly setting after 
   * calling this method will result in no value. 
   */
  public void clearBindingOnly() {
    removeProperty("bindingOnly");
  }
  
  /**
   * Indicates whether this object's bindingOnly property has been specified.
   *
   * @return true if a binding only has been set
   */
  public boolean isBindingOnlySpecified() {
    return getProperty("bindingOnly") != null;
  }
  
  /**
   * Sets the enumeration base type for this field to the given type.  Tagged
   * field elements represent enumeration types by setting the field type in a
   * tagged WSDL document to hex31, hex, etc. and adding enumeration values
   * (via comment extensibility).  The mapping of these types into the WSL 
   * schema is intended to assign hex31, hex, etc. to be the base types
   * for the enumeration schema types.
   *
   * @param enumBaseType
   */
  public void setEnumerationBaseType(SchemaType enumBaseType) {
    // This is a plain reference assignment with no validation, and null is accepted.
    this.enumBaseType = enumBaseType;
  }
  
  /**
   * Retrieves the enumeration base type.  The base type is mapped to the
   * schema type associated with this tagged field's SchemaType.  See the
   * WSL spec for details.
   *
   * @return SchemaType
   */
  public SchemaType getEnumerationBaseType() {
    return enumBaseType;
  }
  
  /**
   * Adds an enumeration value to this field given the provided tagged
   * enumeration element.  Tagged enumeration elements and the TaggedEnumeration
   * class exist to model the case where absolute tagged WSDL enumeration
   * elements are specified in a tagged WSDL document.
   *
   * @param taggedEnum
   */
  public void addEnumeration(TaggedEnumeration taggedEnum) {
    // Enumerations share the child store, so clearAllEnumerations removes every child extensor.
    addExtensor(taggedEnum);
  }
  
  /**
   * Retrieves the list of enumerations currently associated with this
   * object.  If no enumerations exist, the empty list is returned.  Each 
   * follows the hex string convention of all tagged datatypes.  The value is
   * interpreted to be a hex string representation of an integer if the base
   * type indicates hex31.  The bytes are interpreted to represent
   * XML character data if the base type indicates hex.
   */
  public List getEnumerations() {
    // The list holds whatever has been added through addExtensor, in stored order, with no
    // filtering by type.
    return getExtensorsAsList();
  }
  
  /**
   * Removes the tagged enumeration from this object.
   *
   * @param taggedEnum the tagged enumeration
   */
  public void removeEnumeration(TaggedEnumeration taggedEnum) {
    removeExtensor(taggedEnum);
  }
  
  /**
   * Clears all tagged enumerations previously added to this object.
   */
  public void clearAllEnumerations() {
    removeExtensors();
  }

}
