package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.webservices.wsdl.util.TaggedConstants;

import java.util.List;

/**
 * Model object which corresponds to a tagged case element.  TaggedCase
 * elements may occur within tagged WSDL discriminated tagged choice 
 * elements.  A TaggedCase contains a single TaggedPart child which represents
 * the case element.  TaggedCase elements have a discriminator value
 * property.
 */

public class TaggedCase extends TaggedExtensor {
  
  /** 
   * Creates a new case element with the specified disciminator value.
   *
   * @param discriminatorValue the value
   */
  public TaggedCase(String discriminatorValue) {
    super(TaggedConstants.NE_TAGGED_CASE);
    
    // The discriminator is kept as the "value" property, so the getter and setter must use the
    // same key.
    setProperty("value", discriminatorValue);
    
  }
  
  /**
   * Retrieves the discriminator value for this case.
   *
   * @return the discriminator value
   */
  public String getDiscriminatorValue() {
    return getProperty("value");
  }

  /**
   * Sets the discriminator value for this case.
   *
   * @param value the discriminator value
   */
  public void setDiscriminatorValue(String value) {
    setProperty("value", value);
  }
  
  /**
   * Sets the case member for this tagged case.
   *
   * @param member the case member
   */
  public void setCaseMember(TaggedPart member) {
    // This appends rather than replaces, so a second call leaves two children; call
    // clearCaseMember first to swap the member.
    addExtensor(member);
  }

  /**
   * Retrieves the tagged part which represents the case member.
   *
   * @return the tagged part
   */
  public TaggedPart getCaseMember() {
    // Only the first child is returned; with no member set, null is returned.
    List members = getExtensorsAsList();
    return members.isEmpty() ? null : (TaggedPart)members.get(0);
  }
  
  /**
   * Clears the case member previously set on this case.
   */
  public void clearCaseMember() {
    // This removes every child extensor, not just the TaggedPart member.
    removeExtensors();
  }


	/**
	 * Retrieves the tagged extensor type for this object.
   *
   * @return the type
	 */
  public short getTaggedExtensorType() {
    return TAGGED_CASE;
  }

}
