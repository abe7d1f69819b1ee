package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.common.util.QName;

/** 
 * Abstract class representing the tagged extensor elements that can be added
 * to the WSL binding structure.  This class is sub-classed by tagged extensor
 * elements which capture fixed formatting properties that are applicable to 
 * tagged binding, operations, and bodies.
 *
 */
 

public abstract class TaggedCommonExtensor extends TaggedExtensor {

	
	/**
	 * These arrays are returned directly by the getters, so a caller that writes into one changes
	 * what the isValid methods accept from then on.
	 */
	static final String[] fieldseparators = { "newline", "comma", "pipe", "semicolon" };
	static final String[] fieldnamevalueseparators = { "equals", "tab", "colon" };
  static final String[] scopetypes = { "tab", "curlybrace", "none" };
	static final String[] messagetypes = { "none", "fcif", "g2" };

	/**
	 * Constructs a tagged common extensor with the given qualified name.
   *
   * @param qname the qualified name.
	 */
  public TaggedCommonExtensor(QName qname) {
    super(qname);
  }
	
	/**
	 * Indicates whether or not the tagged object is self-describing.  For non self-describing
	 * tagged objects, the field name is intended to be added as a separate field.
   *
   * @return boolean self-describing
	 */
  public boolean isSelfDescribing() {
    // The stored value is parsed as text, so an unset property (null) or any text other than
    // "true", in any case, gives false.
    return new Boolean(getProperty("selfDescribing")).booleanValue();
  }
	
	
	/**
	 * Sets the self-describing property.  For non self-describing
	 * tagged objects, the field name is intended to be added as a separate field.
   *
   * @param selfDescribing
	 */
  public void setSelfDescribing(boolean selfDescribing) {
    // The Boolean is stored as an object, while the getter reads it back as a String; it is
    // assumed the base class renders it as "true" or "false".
    setProperty("selfDescribing", new Boolean(selfDescribing));
  }
	
	
	/**
	 * Retrieves the field separator for the fields within the tagged object.
	 * The field separator may be specified as semicolon, pipe, comma, or newline 
   * in a tagged WSDL document.
   *
   * @return String semicolon, pipe, comma, or newline
	 */
  public String getFieldSeparator() {
    return getProperty("fieldSeparator");
  }
	
	
	/**
	 * Sets the field separator for the fields within the tagged object.
	 * The field separator may be specified as semicolon, pipe, comma, or newline 
   * in a tagged WSDL document.
   *
   * @param fieldSeparator
	 */
  public void setFieldSeparator(String fieldSeparator) {
    setProperty("fieldSeparator", fieldSeparator);
  }
	
	
	/**
	 * Retrieves an array of valid field separator string values.  Field separator
	 * settings of tagged objects are restricted to the following string 
   * constant values: semicolon, pipe, comma, or newline.
	 */
  public static String[] getValidFieldSeparators() {
    return fieldseparators;
  }

	
	/**
	 * Tests if the given String value is a valid field separator indicator.  Field
	 * separators may be specified as semicolon, pipe, comma, or newline in a tagged WSDL document.
   *
   * @return true or false
	 */
  public static boolean isValidFieldSeparator(String sep) {
    
		// Null counts as valid, meaning "not specified", so a validator can pass an absent
		// attribute.
		if (sep == null) {
			return true;
		}

		// The match is exact and case-sensitive, so "Comma" is rejected.
		for (int i=0; i < fieldseparators.length; i++) {
			if (fieldseparators[i].equals(sep)) {
				return true;
			}
		}

		return false;
  }


	/**
	 * Gets the field name - value separator for the fields within the tagged object.
	 * The field name - value separator may be specified as equals, tab, or colon 
   * in a tagged WSDL document.
   *
   * @return String equals, tab, or colon
	 */
  public String getFieldNameValueSeparator() {
    return getProperty("fieldNameValueSeparator");
  }
	
	
	/**
	 * Sets the field name - value separator for the fields within the tagged object.
	 * The field name - value separator may be specified as equals, tab, or colon 
   * in a tagged WSDL document.
   *
   * @param fieldNameValueSeparator equals, tab, or colon
	 */
  public void setFieldNameValueSeparator(String fieldNameValueSeparator) {
    setProperty("fieldNameValueSeparator", fieldNameValueSeparator);
  }

    /**
     * Clears this objects field name value separator.  This method will 
     * remove any previous field name value separator setting.  Retrieving
     * the field name value separator after calling this method will result
     * in the return of the default value.
     */
  public void clearFieldNameValueSeparator() {
    removeProperty("fieldNameValueSeparator");
  }


    /**
     * Indicates whether this object's field name value separator has been 
     * specified.
     *
     * @return true if a fieldNameValueSeparator has been set
     */
  public boolean isFieldNameValueSeparatorSpecified() {
    // This is the only way to tell an explicit setting from the default, since the getter returns
    // null in both the unset case and the cleared case.
    return getProperty("fieldNameValueSeparator") != null;
  }
  
	/**
	 * Retrieves an array of valid field name - value separator string values.  Field name - value separator
	 * settings of tagged objects are restricted to the following string 
   * constant values: equals, tab, or colon
	 */
  public static String[] getValidFieldNameValueSeparators() {
    return fieldnamevalueseparators;
  }

	
	/**
	 * Tests if the given String value is a valid field name - value separator indicator.  Field
	 * name - value separators may be specified as equals, tab, or colon in a tagged WSDL document.
   *
   * @return boolean true or false
	 */
  public static boolean isValidFieldNameValueSeparator(String sep) {
    
		// Null is accepted, as with the other validators, so that an unset separator passes.
		if (sep == null) {
			return true;
		}

		for (int i=0; i < fieldnamevalueseparators.length; i++) {
			if (fieldnamevalueseparators[i].equals(sep)) {
				return true;
			}
		}

		return false;
  }


  /**
   * Gets the current scope type for this object
   *
   * @return String tab, curlybrace, or none
   */
  public String getScopeType() {
    return getProperty("scopeType");
  }
  
  /**
   * Sets the scope type for this object
   *
   * @param newScopeType tab, curlybrace, or none
   */
  public void setScopeType(String newScopeType) {
    setProperty("scopeType", newScopeType);
  }
    

    /** 
     * Clears this objects scope type  This method will remove any previous 
     * scope type setting.  Retrieving the scope type after calling this 
     * method will result in the return of the default value.
     */
  public void clearScopeType() {
    removeProperty("scopeType");
  }


    /**
     * Indicates whether this objects scope type has been specified.
     *
     * @return true if a scope type has been set
     */
  public boolean isScopeTypeSpecified() {
    return getProperty("scopeType") != null;
  }


  /**
   * Retrieves the valid scope types for this object
   *
   * @return String[] all valid scope types
   */
  public static String[] getValidScopeTypes() {
    return scopetypes;
  }


  /**
   * Tests to see if a scope type is valid
   *
   * @param scopeType the scope type to test for
   * @return boolean scopeType is a valid scope type or not
   */
  public static boolean isValidScopeType(String scopeType) {

    // A missing scope type is treated as valid, leaving the default in force.
    if (scopeType == null) {
      return true;
    }

    // The comparison is linear and exact against "tab", "curlybrace" and "none".
    for (int i=0; i < scopetypes.length; i++) {
      if (scopetypes[i].equals(scopeType)) {
        return true;
      }
    }
    return false;
  }



    /**
     * Indicates whether this tagged object is flattened.
     *
     * @return true if the tagged complex types are flattened
     */
  public boolean isFlattened() {
    // The null check keeps an unset property reading as false, matching the default promised by
    // clearFlattened.
    String flattenedPropertyValue = getProperty("flattened");
    if (flattenedPropertyValue != null) {
      return new Boolean(flattenedPropertyValue).booleanValue();
    }
    else {
      return false;
    }
  }
  
  /**
   * Sets whether or not this tagged object is flattened.
   *
   * @param flattened the flattening setting
   */
  public void setFlattened(boolean flattened) {
    setProperty("flattened", new Boolean(flattened));
  }


  /**
   * Clears this tagged object's flattened property.  This method will 
   * remove any previous flattened setting.  Retrieving this property after 
   * calling this method will result in the return of the current default
   * value which will be false.
   */
  public void clearFlattened() {
    removeProperty("flattened");
  }


  /**
   * Indicates whether this objects flattened property has been specified.
   *
   * @return true if a flattened property has been set
   */
  public boolean isFlattenedSpecified() {
    return getProperty("flattened") != null;
  }


    /**
     * Indicates whether or not this object ignores unknown elements. 
     *
     * @return boolean ignore unknown elements
     */
  public boolean ignoreUnknownElements() {
    // An absent property gives false, which is the default after clearIgnoreUnknownElements.
    String ignorePropertyValue = getProperty("ignoreUnknownElements");
    if (ignorePropertyValue != null) {
      return new Boolean(ignorePropertyValue).booleanValue();
    }
    else {
      return false;
    }
  }

    /**
     * Sets the ignore unknown elements property.  If set to true, unknown
     * elements will be ignored.
     *
     * @param yesorno true or false
     */
  public void setIgnoreUnknownElements(boolean yesorno) {
    setProperty("ignoreUnknownElements", new Boolean(yesorno));
  }


  /**
   * Clears this objects ignore unknown elements property.  This method will 
   * remove any previous ignore unknown elements setting.  Retrieving
   * this property after calling this method will result in the return of 
   * current default value which will be false.
   */
  public void clearIgnoreUnknownElements() {
    removeProperty("ignoreUnknownElements");
  }

    
  /**
   * Indicates whether this objects ignore unknown element property has
   * been specified.
   *
   * @return true if a ignoreUnknownElements property has been set
   */
  public boolean isIgnoreUnknownElementsSpecified() {
    return getProperty("ignoreUnknownElements") != null;
  }


	
  /**
   * Indicates whether or not this object ignores casing. 
   *
   * @return boolean ignore case
   */
  public boolean ignoreCase() {

    // An unset property gives false, so clearing the flag and setting it false read the same; use
    // isIgnoreCaseSpecified to tell them apart.
    String casePropertyValue = getProperty("ignoreCase");
    if (casePropertyValue != null) {
      return new Boolean(casePropertyValue).booleanValue();
    }
    else {
      return false;
    }
  }
  

    /**
     * Sets the ignore case property.  If set to true, casing differences
     * will be ignored.
     *
     * @param ignoreCase true or false
     */
  public void setIgnoreCase(boolean ignoreCase) {
    setProperty("ignoreCase", new Boolean(ignoreCase));
  }


  /**
   * Clears this objects ignore case  property.  This method will remove any 
   * previous ignore case setting.  Retrieving the ignore case property after 
   * calling this method will result in the return of the current default
   * value which will be false.
   */
  public void clearIgnoreCase() {
    removeProperty("ignoreCase");
  }


  /**
   * Indicates whether this objects ignore case property has been specified.
   *
   * @return true if a ignoreCase has been set
   */
  public boolean isIgnoreCaseSpecified() {
    return getProperty("ignoreCase") != null;
  }


	/**
	 * Retrieves the message type for the tagged object.
	 * The message type may be specified as none, fcif or g2 in 
   * a tagged WSDL document.
	 */
  public String getMessageType() {
    return getProperty("messageType");
  }
	
	/**
	 * Sets the message type for the tagged object.
   *
   * @param messageType none, fcif or g2
	 */
  public void setMessageType(String messageType) {
    setProperty("messageType", messageType);
  }

  /**
   * Clears this objects message type.  This method will remove any previous
   * message type setting.  Retrieving the message type after calling this 
   * method will result in the return of the default value.
   */
  public void clearMessageType() {
    removeProperty("messageType");
  }
    
    
  /**
   * Indicates whether this objects messageType property has been specified.
   *
   * @return true if a messageType has been set
   */
  public boolean isMessageTypeSpecified() {
    return getProperty("messageType") != null;
  }
	
	/**
	 * Retrieves an array of valid message type string values.  Message type
	 * settings of tagged objects are restricted to none, fcif or g2 
   *
   * @return String[] valid message types
	 */
  public static String[] getValidMessageTypes() {
    return messagetypes;
  }

	
	/**
	 * Tests if the given String value is a valid message type indicator.  Message types
	 * may be specified as none, fcif or g2 in a tagged WSDL document.
   *
   * @param messageType none, fcif or g2
   * @return boolean valid or not
	 */
  public static boolean isValidMessageType(String messageType) {
    
		// Null is valid and means no message type was given.
		if (messageType == null) {
			return true;
		}

		// The match is exact against "none", "fcif" and "g2", with no case folding.
		for (int i=0; i < messagetypes.length; i++) {
			if (messagetypes[i].equals(messageType)) {
				return true;
			}
		}

		return false;
  }



}
