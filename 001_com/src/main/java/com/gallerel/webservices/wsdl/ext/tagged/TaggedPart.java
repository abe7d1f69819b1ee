package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.schema.SchemaType;

/**
 * Model object which corresponds to a tagged part element within a WSDL doc.
 * Tagged part elements may occur within tagged bodies as well as the sequence
 * and choice elements.  For details, see the WSL specification.
 *
 */

public abstract class TaggedPart extends TaggedExtensor {
  
  /**
   * These codes run from 1 to 3 and match the range promised by getTaggedType; subclasses return
   * one of them.
   */
  public static final short Field = 1;
  public static final short Sequence = 2;
  public static final short Choice = 3;
  
  /**
   * The schema type is a plain field, not a property, so clearing properties leaves it in place.
   */
  private SchemaType type;
  
  /**
   * Creates a tagged part with the given name
   *
   * @param qname the qualified name
   * @param name the name
   */
  public TaggedPart(QName qname, String name) {
    super(qname);
    // The name is set after super so that it lands in the property store the base class has set
    // up.
    setProperty("name", name);
  }
  
  /**
   * Retrieves this tagged part's name.  
   *
   * @return the name
   */
  public String getName() {
    // The value comes from the "name" property, so setName and this constructor share one key.
    return getProperty("name");
  }
  
  /**
   * Sets the part's name. 
   *
   * @param name
   */
  public void setName(String name) {
    setProperty("name", name);
  }

  /**
   * Retrieves this part's alias attribute.  Common body extensors cannot have
   * alias values.
   *
   * @return String alias
   */
  public String getAlias() {
    return getProperty("alias");
  }
  
  /**
   * Sets the alias for the part.  This parameter is applicable at the message
   * and operation level.
   *
   * @param alias
   */
  public void setAlias(String alias) {
    setProperty("alias", alias);
  }
   
    /**
     * Clears this part's alias property.  This method will remove any previous 
     * alias setting.  Retrieving this property after calling this method will
     * result in the return of the null value.
     */
  public void clearAlias() {
    removeProperty("alias");
  }

    /**
     * Indicates whether this object's alias property has been specified.
     *
     * @return true if a alias has been set
     */
  public boolean isAliasSpecified() {
    return getProperty("alias") != null;
  }
  

	/**
	 * Retrieves the tagged extensor type for this object.
   *
   * @return short TAGGED_PART
	 */
  public short getTaggedExtensorType() {
    // All subclasses (field, sequence, choice) report TAGGED_PART, so getTaggedType is needed to
    // tell them apart.
    return TAGGED_PART;
  }
  
  /**
   * Returns the type for this part.  Tagged parts use tagged
   * field, choice, and sequence elements to represent this type.  If it is a
   * tagged field, the field type is used to map to a schema type.  If it is
   * a tagged sequence or choice, the schema type is represented as a sub-type
   * of the wsl:Container-based type mapped from tagged complex type.
   *
   * @return the schema type
   */
  public SchemaType getSchemaType() {
    // This returns null until setSchemaType has been called.
    return this.type;
  }
  
  /**
   * Sets this part's schema type to the given value.  
   *
   * @param type the schema type
   */
  public void setSchemaType(SchemaType type) {
    this.type = type;
  }
  
  /**
   * Returns this part type.  This method return values between Field and
   * Choice, inclusive, to denote tagged field, sequence, and choice elements,
   * respectively.
   *
   * @return the tagged part type
   */
  public abstract short getTaggedType();
  
}
