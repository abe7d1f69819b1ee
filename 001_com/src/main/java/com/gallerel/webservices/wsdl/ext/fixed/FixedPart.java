package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.common.util.QName;

/**
 * This class forms the basis for all the FixedExtensors which represent
 * possible children of a Part element. e.g. field, sequence, choice or
 * case element. 
 */
public abstract class FixedPart extends FixedExtensor {

  // Local name of the part.
  private String name;     
   
  /**
    * The <code>Field</code> construct of a Fixed binding.
    */
  public static final short Field   = 1;
  /**
    * The <code>sequence</code> construct of a Fixed binding.
    */
  public static final short Sequence= 2;
  /**
    * The <code>choice</code> construct of a Fixed binding.
    */
  public static final short Choice  = 3;
  /**
    * The <code>case</code> construct of a Fixed binding.
    */
  public static final short Case    = 4;

  public FixedPart(QName name, String partName)
  {
    // The part name is recorded as the "name" property straight away, so every part carries it
    // from the start.
    super(name);
    this.name = partName;
    setProperty("name", partName);
  }

  /**
    * Gets the name of this <code>FixedPart</code> description.
    */
  public String getName() {
    return name;
  }

  /**
    * Sets the name of this <code>FixedPart</code> description.
    */
  public void setName(String name) {
    this.name = name;
    // The field and the property are updated together so that getName matches the stored
    // attribute.
    setProperty("name", name);
  }

  /**
    * Returns <code>FIXED_PART</code>, represents
    * that it is a FixedPart.
    */
  public short getFixedExtensorType() {
    // All subclasses report FIXED_PART and are told apart through getFixedType: Field 1, Sequence
    // 2, Choice 3, Case 4.
    return FIXED_PART;
  }

  /**
    * Return the short integer encoding of the type of this fixed part.
    */
  public abstract short getFixedType();
}
