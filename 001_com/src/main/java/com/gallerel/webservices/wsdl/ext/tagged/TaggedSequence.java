package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.webservices.wsdl.util.TaggedConstants;

import java.util.List;

/**
 * Model object which corresponds to a tagged sequence element.  A
 * TaggedSequence contains a list of TaggedPart members, each representing
 * a tagged field, choice, or sequence, and may have an occurs property.
 */


public class TaggedSequence extends TaggedPart {
  
  /**
   * Creates a new sequence with the given name.
   *
   * @param name an identifier for the tagged sequence
   */
  public TaggedSequence(String name) {
    super(TaggedConstants.NE_TAGGED_SEQUENCE, name);
  }
  
  /**
   * Retrieves the repetition count (occurs property) for this sequence.  The
   * repetition count for tagged aggregate elements may be specified as 
   * an integer in a tagged WSDL document.  Repetition counts will be translated 
   * to maxOccurs settings on WSL containers.  maxOccurs will be unbounded if 
   * a value of -1 is specified.
   *
   * @return the repetition count
   */
  public int getOccurs() {
    // Integer.parseInt on an absent property throws NumberFormatException, so check
    // isOccursSpecified first; -1 stands for unbounded.
    return Integer.parseInt(getProperty("occurs"));
  }
  
  /**
   * Sets the repetition count for this tagged sequence.
   *
   * @param occurs the repetition count
   */
  public void setOccurs(int occurs) {
    // The int is boxed and stored, and the getter parses its text back, so the value makes a round
    // trip through a String.
    setProperty("occurs", new Integer(occurs));
  }
  
  /**
   * Clears this tagged sequence's occurs property.  This method will remove any
   * previous setting.  Retrieving the occurs property after calling this
   * method will result in the default behavior where the corresponding
   * maxOccurs attribute will be one (1).
   */
  public void clearOccurs() {
    removeProperty("occurs");
  }

    /**
     * Indicates whether this element's occurs property has been specified.
     *
     * @return true if an occurs setting has been set
     */
  public boolean isOccursSpecified() {
    return getProperty("occurs") != null;
  }
  
  /**
   * Adds a member to this tagged sequence.  Tagged sequences may contain
   * a list of members, where each member represents a tagged field, choice,
   * or sequence.
   *
   * @param member the tagged part to add
   */
  public void addMember(TaggedPart member) {
    // Members keep insertion order only as far as the child store does; nothing checks for
    // duplicates.
    addExtensor(member);
  }
  
  /**
   * Retrieves the list of members for this tagged sequence.
   *
   * @return a list of members
   */
  public List getMembers() {
    return getExtensorsAsList();
  }
  
  /**
   * Removes a member from this tagged sequence.
   *
   * @param member the tagged part to remove
   */
  public void removeMember(TaggedPart member) {
    removeExtensor(member);
  }
  
  /**
   * Clears all previously added members from this tagged sequence.
   */
  public void clearAllMembers() {
    // This removes every child extensor held by the sequence.
    removeExtensors();
  }
  
    /**
     * Indicates the part type.
     *
     * @return TaggedPart.Sequence
     */
  public short getTaggedType() {
    return TaggedPart.Sequence;
  }
  
}
