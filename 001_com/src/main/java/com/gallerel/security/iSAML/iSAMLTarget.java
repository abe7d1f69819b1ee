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
    // The topic name is inserted between the tags with its markup characters escaped.
    m_target_statement.append(escapeXml(topic_name));
    m_target_statement.append(targetHeaderEnd);
  }

  private static String escapeXml(String s) {
    if (s == null) return s;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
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
