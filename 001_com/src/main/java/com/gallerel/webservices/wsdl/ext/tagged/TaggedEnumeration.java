package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.webservices.wsdl.util.TaggedConstants;

/**
 * Model object which corresponds to a tagged enumeration element within
 * a WSDL document.  TaggedEnumeration elements at the WSL level correspond
 * to enumeration facets on tagged field elements.  Each tagged enumeration
 * has a value.  For details see the WSL specification.
 *
 */

public class TaggedEnumeration extends TaggedExtensor {
  
  /**
   * Creates a new TaggedEnumeration with the given value.
   *
   * @param value
   */
  public TaggedEnumeration(String value) {
    super(TaggedConstants.NE_TAGGED_ENUMERATION);

    // The enumeration text is stored under the "value" property, the same key the accessors use.
    setProperty("value", value);
  }

  /**
   * Retrieves the value for this object.
   *
   * @return String value
   */
  public String getValue() {
    return getProperty("value");
  }

  /**
   * Sets the value for this object.
   *
   * @param value
   */
  public void setValue(String value) {
    setProperty("value", value);
  }

	/**
	 * Retrieves the tagged extensor type for this object.
   *
   * @return short TAGGED_ENUM
	 */
  public short getTaggedExtensorType() {
    // TAGGED_ENUM is the code shared by every enumeration facet object.
    return TAGGED_ENUM;
  }
  
}
