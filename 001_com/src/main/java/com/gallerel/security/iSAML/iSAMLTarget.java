package com.gallerel.security.iSAML;

/**
 * Builds one saml:Target element from a topic name; the text is fixed at construction and cannot
 * change afterwards.
 */
public class iSAMLTarget {

  // SAML Target element tags.

  static String targetHeaderStart = "<saml:Target>";
  static String targetHeaderEnd   = "</saml:Target>\n";

  /**
   *
   * Save the target statement.
   *
   */
  private StringBuffer m_target_statement = null;


 /**
   *
   * Constructor, create an Target.
   *
   */
  public iSAMLTarget(String topic_name)
  {
    m_target_statement = new StringBuffer(targetHeaderStart);
    // The topic name is inserted verbatim between the tags, so any markup characters in it reach
    // the output as they are.
    m_target_statement.append(topic_name);
    m_target_statement.append(targetHeaderEnd);
  }

 /**
   *
   * Generate the toString of target statement.
   *
   */
  public String toString() {
    return m_target_statement.toString();
  }

}
