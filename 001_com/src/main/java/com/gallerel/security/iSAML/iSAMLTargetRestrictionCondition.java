package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds a TargetRestrictionCondition and the Target entries inside it, and renders them as one XML
 * fragment.
 */
public class iSAMLTargetRestrictionCondition {

  // SAML.TargetRestrictionCondition.

  static final String targetRestrictionHeaderStart = "<saml:TargetRestrictionCondition>\n";
  static final String targetRestrictionHeaderEnd   = "</saml:TargetRestrictionCondition>\n";

  /**
   *
   * Save a list of Target in the target condition.
   *
   */

  private LinkedList m_target_list = null;

  /**
   *
   * Save the target restriction condition
   *
   */

  private StringBuffer m_target_restriction_statement = null;



  /**
   * Constructor, for an array of target names.
   *
   * @param SAML_Topics an array of topic names.
   */

  public iSAMLTargetRestrictionCondition(String[] SAML_Topics) {
    // Target Restriction.
    m_target_restriction_statement = new StringBuffer(targetRestrictionHeaderStart);

    // A null array gives a condition with no targets, and toString then emits only the start and
    // end tags.
    if (SAML_Topics != null) {
      for (int i = 0; i < SAML_Topics.length; i++) {
        // Null entries are dropped by insertTarget, so the target count can be less than the array
        // length.
        insertTarget(SAML_Topics[i]);
      }
    }
  }

  /**
   * Constructor with no targets.
   */
  public iSAMLTargetRestrictionCondition() {
    // Target Restriction.
    m_target_restriction_statement = new StringBuffer(targetRestrictionHeaderStart);
  }


  /**
   * parse, to set the structure from extern XML string.
   *
   */
  public boolean parse(iSAMLXMLElement condition) {

    // Returns false only on a null element; any non-null element counts as a successful parse,
    // even one with no Target children.
    if (condition == null) {
      return false;
    }
    
    List children = condition.getChildren();

    for (int cnt = 0; cnt < children.size(); cnt++) {

      // Every child is cast to iSAMLXMLElement, so the list must hold nothing else.
      iSAMLXMLElement child = (iSAMLXMLElement) children.get(cnt);

      // get the Target
      if (child.getQName().equals("saml:Target")) {
        // Only children whose qualified name is exactly "saml:Target" are kept, so the same
        // element under a different prefix is ignored.
        insertTargetElement(new iSAMLTarget(child.getValue()));
      }

    }

    return true;
  }



 /**
   *
   * Insert the target statement to the list.
   *
   */
  public boolean insertTarget(String topic_name)
  {
    // A null name is rejected with false and the list is left unchanged.
    if (topic_name == null) {
      return false;
    }

    // The list is created on first insert, so a condition with no targets keeps it null.
    if (m_target_list == null) {
      iSAMLTarget target = new iSAMLTarget(topic_name);
      m_target_list = new LinkedList();
      m_target_list.add(target);
    }
    else {
      iSAMLTarget target = new iSAMLTarget(topic_name);
      m_target_list.add(target);
    }

    return true;
  }

  /**
   * insertTargetElement, to insert a xml element to target list.
   *
   */
  public void insertTargetElement(iSAMLTarget target) {
    if (m_target_list == null) {
      m_target_list = new LinkedList();
      m_target_list.add(target);
    }
    else {
      m_target_list.add(target);
    }
  }



 /**
   *
   * Generate the toString of the target restriction condition.
   *
   */
  public String toString() {

    // This copies the start tag, so repeated calls do not append to the stored buffer.
    StringBuffer statement = new StringBuffer(m_target_restriction_statement.toString());

    if (m_target_list != null) {
      for (int i = 0; i < this.m_target_list.size(); i++) {
        iSAMLTarget target = (iSAMLTarget) m_target_list.get(i);
        statement.append(target.toString());
      }
    }

    // The end tag is always appended, so an empty condition still renders as a start and end tag
    // pair.
    statement.append(targetRestrictionHeaderEnd);
    return statement.toString();
  }

}
