package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.webservices.wsdl.util.TaggedConstants;

import java.util.List;

/**
 * Model object which corresponds to a tagged choice element.  TaggedChoice
 * extensors may occur as special schema types in corresponding tagged
 * messages within a WSDL document.  Like other tagged part elements,
 * tagged choices represent a special type that helps to fill in some of 
 * the gaps of the base WSDL and schema specifications with respect to
 * modelling legacy formats.  Tagged choices and tagged cases
 * provide discriminated union schema types for WSDL.  The choice represents
 * the discriminated union and the case elements within a choice
 * represent the distinct union choices.
 *
 */

public class TaggedChoice extends TaggedPart {
  
  /**
   * This field is never read; the discriminator name lives only in the "discriminatorName"
   * property.
   */
  private String discName;
  
  /**
   * Creates a new tagged choice with the given name.
   *
   * @param name an identifier for this choice
   */
  public TaggedChoice(String name) {
    super(TaggedConstants.NE_TAGGED_CHOICE, name);
  }
  
  /**
   * Retrieves this part type.  For tagged choices, this
   * is always returns TaggedPart.Choice.
   *
   * @return the tagged part type
   */
  public short getTaggedType() {
    // This always returns Choice, so code that switches on getTaggedType can treat this part as a
    // union.
    return TaggedPart.Choice;
  }
  
  /**
   * Retrieves the discriminator name for this choice.
   *
   * @return the discriminator name
   */
  public String getDiscriminatorName() {
    return getProperty("discriminatorName");
  }
  
  /**
   * Sets the discriminator name for this choice.
   *
   * @param discName the discriminator name
   */
  public void setDiscriminatorName(String discName) {
    setProperty("discriminatorName", discName);
  }

  /**
   * Clears this choice's discriminator name.  This method will remove
   * any previous discriminator name setting.  Retrieving the discriminator
   * name after calling this method will result in no assigned name.
   */
  public void clearDiscriminatorName() {
    removeProperty("discriminatorName");
  }
  
  /**
   * Indicates whether this choice's discriminator name has been specified.
   *
   * @return true if a discriminator name has been set
   */
  public boolean isDiscriminatorNameSpecified() {
    // Null means unset, so setting a null name through the setter may also read as unspecified.
    return getProperty("discriminatorName") != null;
  }
  
  /**
   * Adds a tagged case to this choice.  Tagged cases represents the distinct 
   * choices within a choice element.
   *
   * @param taggedCase the tagged case to add
   */
  public void addCase(TaggedCase taggedCase) {
    // Cases share the one child-extensor store, so getCases returns exactly what was added here,
    // in stored order.
    addExtensor(taggedCase);
  }
  
  /**
   * Retrieves any tagged cases in the choice.  If no such tagged cases exist
   * the empty list is returned.
   *
   * @return the list of tagged cases
   */
  public List getCases() {
    return getExtensorsAsList();
  }
  
  /**
   * Removes a tagged case from the choice.
   *
   * @param taggedCase the tagged case to remove
   */
  public void removeCase(TaggedCase taggedCase) {
    removeExtensor(taggedCase);
  }
  
  /**
   * Clears all previous tagged cases added to this choice.
   */
  public void clearAllCases() {
    // Every child extensor is removed, not only TaggedCase instances.
    removeExtensors();
  }
  
}
