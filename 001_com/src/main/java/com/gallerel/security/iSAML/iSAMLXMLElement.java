package com.gallerel.security.iSAML;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

// simulate an XML element structure.
public class iSAMLXMLElement {

  /**
   * SAML Assertion Namespace
   *
   */
  public static final String SAMLAssertionURI = "urn:oasis:names:tc:SAML:1.0:assertion";
  /**
   * SAML Assertion Prefix.
   *
   */
  public static final String SAMLAssertionPrefix = "saml:";

   /**
   *
   * save the values of extend XML element.
   *
   */
  // URI of the XML element.
  private String m_uri = null;
  // Local name.
  private String m_local_name = null;
  // Qualify name.
  private String m_qname = null;
  // Current value of the XML element.
  private StringBuffer m_value = new StringBuffer();
  // attributes of xml element.
  private AttributesImpl m_attributes = null;
  // parent xml element of this xml element.
  private iSAMLXMLElement m_parent = null;
  // children of xml element.
  private LinkedList m_children = null;


   /**
   *
   * Constructor, create an XML element. all the parameters
   * are values of extend XML element, value attribute here must be
   * filled after create this XML element.
   * @param uri uniform resource identifier.
   * @param local_name xml element local name
   * @param qname xml element qualified name.
   * @param attributes xml element attributes.
   */
  public iSAMLXMLElement(String uri, String local_name, String qname, Attributes attributes)
  {
    m_uri = uri;
    m_local_name = local_name;
    m_qname = qname;

    m_attributes = new AttributesImpl();
    // The incoming attributes are copied into a new AttributesImpl, so the element keeps its own
    // attribute set.
    m_attributes.setAttributes(attributes);
    // initial children
    m_children = new LinkedList();
  }

  /**
   *
   * Get URI
   *
   */
  public String getURI() {
    return m_uri;
  }
  /**
   *
   * Get localname
   */
   public String getLocalName() {
    return m_local_name;
  }
  /**
   *
   * Get QName
   */
   public String getQName() {
    return m_qname;
  }
  /**
   *
   * Get Attributes
   */
   public Attributes getAttributes() {
    return m_attributes;
  }


  /**
   * Append characters to the value of the XML element.
   */
  public void setValue(char[] value, int start, int length) {
    String tmp = new String();

    // Reads value[start] through value[start + length - 1] and appends them. Repeated calls
    // accumulate, which suits parsers that deliver text in several chunks.
    for (int i = start; i < start + length; i++) {
      m_value.append(String.valueOf(value[i]));
    }
  }

  /**
   * Returns the text gathered so far, or an empty string when there is none.
   */
  public String getValue() {
    if (m_value == null) {
      return new String("");
    }
    else {
      return m_value.toString();
    }
  }

  /**
   *
   * Set parent XML element.
   *
   */
  public void setParent(iSAMLXMLElement parent) {
    m_parent = parent;
  }


  /**
   * Get parent XML element.
   *
   */
  public iSAMLXMLElement getParent() {
    return m_parent;
  }

  /**
   * Get children
   *
   */
  public List getChildren() {
    return m_children;
  }


  /**
   * Insert children XML element.
   */
  public boolean insertChild(iSAMLXMLElement child) {

    // Only adds to the children list; the child's parent has to be set separately with setParent.
    m_children.add(child);
    return true;
  }



  // transform XML string
   public static String formatXMLString(String ori) {

      String tar = null;
    // wrap in CDATA when the text contains '<' or '&'
    if ((ori.indexOf('<') < 0) && (ori.indexOf('&') < 0)) {
      tar = ori;
    }
    else {

      StringBuffer sb = new StringBuffer("<![CDATA[");
      sb.append(ori);
      sb.append("]]>");
      tar = sb.toString();

    }

    return tar;
  }

   // transform XML Attribute
   public static String formatXMLAttribute(String ori) {

        StringBuffer sb = null;
        String esc = ori.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // case s/', s/"
        if ((ori.indexOf('"') >= 0) && (ori.indexOf('\'') < 0)) {
          sb = new StringBuffer("'");
          sb.append(esc);
          sb.append("'");
        }
        else {
          sb = new StringBuffer("\"");
          sb.append(esc.replace("\"", "&quot;"));
          sb.append("\"");

        }
        return sb.toString();
  }



   /**
   * When the XML element toString, directly toString inside
   * all XML structure, with no spaces & indents.
   */
  public String toString() {

    StringBuffer wrapper = new StringBuffer();

    // if has no qname, only send value.
    if (m_qname == null) {
      // An element with no qualified name is written as its text alone, with no tags.
      if (m_value != null) {
        wrapper.append(formatXMLString(m_value.toString()));
      }
    }
    else {

      // wrapper add <qname, then check if any attributes.
      wrapper.append("<");
      wrapper.append(m_qname);

      // check m_attributes.
      if (m_attributes != null) {
        if (m_attributes.getLength() > 0) {
          // form xml attributes.
          int count = m_attributes.getLength();

          for (int i = 0; i < count; i++) {
            wrapper.append(" ");
            wrapper.append(m_attributes.getQName(i));
            wrapper.append("=");
            // Attributes are written in their stored order, each using its qualified name.
            wrapper.append(formatXMLAttribute(m_attributes.getValue(i)));

          }
        }
      }

      // if has no value and no children, close this wrapper like <qname />
      if (((m_value == null) || (m_value.length() == 0)) && 
          ((m_children == null) || (m_children.size() == 0))) {
        // Uses the self-closing form only when there is neither text nor a child.
        wrapper.append("/>");
      }
      else {

        wrapper.append(">");
        if (m_value != null) {
          // The text is written before all children, so text that was interleaved with children is
          // not kept in its original position.
          wrapper.append(formatXMLString(m_value.toString()));
        }
        if (m_children != null) {
          Iterator iter = m_children.iterator();
          while(iter.hasNext()) {
            wrapper.append(((iSAMLXMLElement) iter.next()).toString());
          }
        }
        wrapper.append("</");
        wrapper.append(m_qname);
        wrapper.append(">");
      }
    }

    return wrapper.toString();
  }

}
