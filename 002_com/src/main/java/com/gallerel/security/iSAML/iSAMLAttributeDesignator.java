package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

/**
 *
 * This class represents an AttributeDesignator clause of a SAML
 * query provided by the client.
 *
 */
public class iSAMLAttributeDesignator
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>attributeDesignatorHeaderStart</b>
    * This constant represents the string which is used
    * to attribute query AttributeDesignator clause.
    */
   final static String attributeDesignatorHeaderStart = "<"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AttributeDesignator";

   /**
    * <b>NamespaceMissing</b>
    * This constant provides the text to display if an exception resulting
    * from a missing Namespace condition is encountered.
    */
   final static String NamespaceMissing = "Attribute Namespace missing from AttributeDesignator element.";

   /**
    * <b>NameMissing</b>
    * This constant provides the text to display if an exception resulting
    * from a missing Attribute Name condition is encountered.
    */
   final static String NameMissing = "Attribute Name missing from AttributeDesignator element.";

   /**
    * <b>m_attribute_namespace</b>
    * This value represents the namespace of the attribute being
    * specified in the AttributeDesignator clause.
    */
   private String m_attribute_namespace = null;

   /**
    * <b>m_attribute_name</b>
    * This value represents the name of the attribute being
    * specified in the AttributeDesignator clause.
    */
   private String m_attribute_name = null;

   /**
    * <b>m_attribute_designator_statement</b>
    * This data member is a StringBuffer which represents
    * the SAML XML structure for the AttributeDesignator
    * clause of an attribute or authz query.
    */
   private StringBuffer m_attribute_designator_statement = null;

   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   /**
    *
    * This constructor is used when there is no attribute information (namespace OR name)
    * to provide within the instance. Client code which uses this constructor must call
    * setAttributeName(String) and setAttributeNamespace(String) in order to set the values prior
    * to calling toString().
    */
   public iSAMLAttributeDesignator()
   {
   }

   /**
    * This method provides the capability to construct an AttributeDesignator instance
    * of based on a user-specified namespace and attribute name.
    * @param name A string representing the attribute name which is specified
    *             in the this AttributeDesignator.
    * @param namespace A string representing the namespace of the attribute which is
    *             specified in the AttributeDesignator.
    */
   public iSAMLAttributeDesignator(String name, String namespace)
   {
      // Null arguments are stored as empty strings, so toString always emits both XML attributes.
      setAttributeName(name);
      setAttributeNamespace(namespace);
   }

   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

    /**
     * @param[in] element -> An iSAMLXML element holding the AttributeDesignator clause of a SAML query.
     *
     * This method provides the capability to extract a SAML attribute designator from XML.
     * (which has presumably been parsed prior into a string manipulable by this class).
     */
   public boolean parse(iSAMLXMLElement element)
   {
      // Always returns true. Attributes that are absent leave the earlier name or namespace as it
      // was.
      String qname = null;
      String anamespace = null;
      String aname = null;
      boolean result = true;
      Attributes attributes = element.getAttributes();
      if(attributes != null)
      {
         for(int i = 0; i < attributes.getLength(); i++)
         {
            qname = attributes.getQName(i);
            if(qname != null)
            {
               // Matching is by qualified name, the same way iSAMLAttribute does it, so prefixed
               // attribute names are not recognised.
               if(qname.equals(iSAMLAttribute.attributeName))
               {
                  aname = attributes.getValue(i);
                  setAttributeName(aname);
               }
               else if(qname.equals(iSAMLAttribute.attributeNamespace))
               {
                  anamespace = attributes.getValue(i);
                  setAttributeNamespace(anamespace);
               }
            }
         }
      }
      return result;
   }

    /**
     * @param[in] name A String which represents the attribute being specified.
     *
     * This method provides the capability to set the attribute name in the
     * AttributeDesignator clause. Users may call it at any time to change
     * the attribute name.
     */
   public void setAttributeName(String name)
   {
      // Null becomes "", so after any call to a setter the field is never null.
      if(name == null)
         m_attribute_name = new String("");
      else
         m_attribute_name = new String(name);
      return;
   }

    /**
     * @param[in] namespace A String which represents the attribute namespace being specified.
     *
     * This method provides the capability to set the attribute namespace in the
     * AttributeDesignator clause. Users may call it at any time to change
     * the attribute namespace.
     */
   public void setAttributeNamespace(String namespace)
   {
      if(namespace == null)
         m_attribute_namespace = new String("");
      else
         m_attribute_namespace = new String(namespace);
      return;
   }

    /**
     *
     * This method provides the capability to retrieve the name of the attribute being
     * specified with this AttributeDesignator clause. Users can call this method at
     * any time in order to retrieve the name of the attribute.
     */
   public String getAttributeName()
   {
      return m_attribute_name;
   }

    /**
     *
     * This method provides the capability to retrieve the namespace of the attribute
     * being represented with this class. Users can call this method at any time in
     * order to retrieve the namespace of the attribute.
     */
   public String getNamespace()
   {
      return m_attribute_namespace;
   }

    /**
     *
     * This method is used to create a string representation of the AttributeDesignator
     * clause contained within this iSAMLAttributeDesignator instance.
     */
    public String toString()
    {
       String marker = "/>\n";
       m_attribute_designator_statement = new StringBuffer(attributeDesignatorHeaderStart);
       // This resets both fields to "" even if only one was null, so a name set without a
       // namespace is lost at output time.
       if((m_attribute_name == null) || (m_attribute_namespace == null))
       {
          setAttributeName(new String(""));
          setAttributeNamespace(new String(""));
       }
       // After the reset above, both fields are non-null, so these checks always pass.
       if(m_attribute_name != null)
          m_attribute_designator_statement.append(" " + iSAMLAttribute.attributeName
             + "=\"" + escapeXml(m_attribute_name) + "\" ");
       if(m_attribute_namespace != null)
          m_attribute_designator_statement.append(" " + iSAMLAttribute.attributeNamespace
             + "=\"" + escapeXml(m_attribute_namespace) + "\"");

        // The element is always self-closing: AttributeDesignator has no content here.
        m_attribute_designator_statement.append(marker);
        return m_attribute_designator_statement.toString();
    }

    /**
     * Escapes the five XML special characters for quoted attribute values, so "a&b" becomes
     * "a&amp;b".
     */
    private static String escapeXml(String value)
    {
       StringBuffer escaped = new StringBuffer(value.length());
       for(int i = 0; i < value.length(); i++)
       {
          char c = value.charAt(i);
          switch(c)
          {
             case '<': escaped.append("&lt;"); break;
             case '>': escaped.append("&gt;"); break;
             case '&': escaped.append("&amp;"); break;
             case '"': escaped.append("&quot;"); break;
             case '\'': escaped.append("&apos;"); break;
             default: escaped.append(c);
          }
       }
       return escaped.toString();
    }

}
