package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.common.util.QName;

/**
 * Model object which corresponds to a tagged operation extensor appearing 
 * in a WSDL document. A TaggedOperation extensor may exist as an extensor
 * of a tagged WSDL operation.
 *
 */

public class TaggedOperation extends TaggedExtensor {

  /**
   * The array is returned as is by getValidDiscriminatorStyles, so writes into it change what
   * validation accepts.
   */
  static final String[] discstyles = { "msgname", "partlist", "fieldname" };

	/**
	 * Creates a TaggedOperation with the given WSL qualified name.  Generally,
	 * the WSL qualified name will be the operation element of the tagged namespace.
	 */
  public TaggedOperation(QName qname) {
    super(qname);
  }

	/**
	 * Retrieves the tagged extensor type for this object.
   *
   * @return the type
	 */
  public short getTaggedExtensorType() {
    return TAGGED_OPERATION;
  }
  
  /**
   * Retrieves the discriminator for this operation.  Tagged operations may have
   * discrimanors which enable the single invocaton mode.  The discriminator may
   * be specified as a hex string in a tagged WSDL document.  The value is 
   * expected to be a number for one-byte discriminators, and is expected
   * to be a string for field name and message discriminators.
   *
   * @return String
   */
  public String getDiscriminator() {
    return getProperty("discriminator");
  }
  
  /**
   * Sets the discriminator value for this operation.  
   *
   * @param disc the discriminator value
   */
  public void setDiscriminator(String disc) {
    // No check is made against the style or hex form; callers validate before calling this.
    setProperty("discriminator", disc);
  }

    /**
     * Clears this operations's discriminator.  This method will remove any
     * previous discriminator setting.  Retrieving the discriminator after 
     * calling this method will result in a null value.  
     */
  public void clearDiscriminator() {
    removeProperty("discriminator");
  }

    /**
     * Indicates whether this object's discriminator property has been set. 
     *
     * @return true if a discriminator has been set
     */
  public boolean isDiscriminatorSpecified() {
    return getProperty("discriminator") != null;
  }


  /**
   * Retrieves the discriminator style for this operation.
   *
   * @return the current discriminator style.
   */
  public String getDiscriminatorStyle() {
    return getProperty("discriminatorStyle");
  }

  /**
   * Sets the discriminator style for this operation.
   *
   * @param discStyle the discriminator style.
   */
  public void setDiscriminatorStyle(String discStyle) {
    setProperty("discriminatorStyle", discStyle);
  }
  
   /**
    * Clears this object's discriminator style.  This method will remove any 
    * previous discriminator style setting.
    */
  public void clearDiscriminatorStyle() {
    removeProperty("discriminatorStyle");
  }

    /**
     * Indicates whether this object's discriminator style property has 
     * been set.
     *
     * @return true if a discriminator style has been set
     */
  public boolean isDiscriminatorStyleSpecified() {
    return getProperty("discriminatorStyle") != null;
  }


  /**
   * Retrieves the valid discriminator styles (msgname, partlist, fieldname)
   *
   * @return String[] an array of discriminator names
   */
  public static String[] getValidDiscriminatorStyles() {
    return discstyles;
  }


  /**
   * Tests to see if the discriminator style is valid
   *
   * @param style the discriminator style to test
   * @return boolean dicriminator style is valid or not
   */
  public static boolean isValidDicriminatorStyle(String style) {

    // A null style passes validation, meaning no style was given.
    if (style == null) {
      return true;
    }

    // The check is an exact, case-sensitive match against "msgname", "partlist" and "fieldname".
    for (int i=0; i < discstyles.length; i++) {
      if (discstyles[i].equals(style)) {
        return true;
      }
    }

    return false;
  }



}
