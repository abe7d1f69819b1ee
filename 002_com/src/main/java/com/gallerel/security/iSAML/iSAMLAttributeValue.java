package com.gallerel.security.iSAML;

/**
 *
 * This class represents the AttributeValue for a SAML Attribute
 * which appears in an AttributeStatement.
 */
public class iSAMLAttributeValue
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>attributeValueHeaderStart</b>
    * This constant represents the string which marks
    * the start of the attribute value element of
    * an attribute statement portion of a SAML
    * assertion.
    */
   static String attributeValueHeaderStart = "<"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AttributeValue>";

   /**
    * <b>attributeValueHeaderEnd</b>
    * This constant represents the string which marks
    * the end of the attribute value element of
    * an attribute statement portion of a SAML
    * assertion.
    */
   static String attributeValueHeaderEnd = "</"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AttributeValue>\n";

   /**
    * <b>m_value</b>
    * This data member represents the actual string
    * form of the value of the attribute.
    *
    */
   private String m_value = null;

   /**
    * <b>m_attribute_value_statement</b>
    * This StringBuffer object holds the string which
    * represents the assertion attribute value statement
    * element, which provides the value of an attribute
    * asserted in a SAML assertion.
    */
   private StringBuffer m_attribute_value_statement = null;

   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   /**
    * This default constructor simply allows the user to construct
    * an instance of iSAMLAttributeValue without specifying
    * the value string (via the {@link #setValue(String)}
    * method later.
    */
   public iSAMLAttributeValue()
   {
   }

   /**
    * @param[in] value A string instance representing the value of the
    *            implied attribute in string form.
    *
    * This constructor creates an iSAMLAttributeValue instance
    * based on the provided String, which represents the attribute value
    * in string form.
    */
   public iSAMLAttributeValue(String value)
   {
      // A null value is ignored, so m_value stays null.
      setValue(value);
   }

   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

    /**
     * @param element An iSAMLXMLElement holding an AttributeValue element.
     *
     * This method stores the value of the provided element if it is an
     * AttributeValue element.
     */
    public boolean parse(iSAMLXMLElement element)
    {
        boolean result = true;
        
        // Only an element whose local name is AttributeValue is taken; any other element leaves
        // the value as it was but still returns true.
        if(element.getLocalName().equals(iSAMLAttribute.attributeValueElemLocalName))
            setValue(new String(element.getValue()));
        return result;
    }

    /**
     *
     * This method sets the value for the current iSAMLAttributeValue instance,
     * ignoring null.
     */
   public void setValue(String value)
   {
      // A null value is ignored rather than clearing the stored value.
      if(value != null)
         m_value = value;
   }

    /**
     *
     * This method returns the value for the current iSAMLAttributeValue instance.
     */
   public String getValue()
   {
      return m_value;
   }

   /**
    *
    * This method is used to create a string representation of
    * the AttributeValue element, which this iSAMLAttributeValue
    * instance represents.
    */
   public String toString()
   {
      // Initialize the buffer, then insert the data values into it.
      m_attribute_value_statement = new StringBuffer(attributeValueHeaderStart);

      // With no value, an empty AttributeValue element is emitted.
      if(m_value != null)
         m_attribute_value_statement.append(escapeXml(m_value));

      m_attribute_value_statement.append(attributeValueHeaderEnd);
      return m_attribute_value_statement.toString();
   }

   /**
    * Escapes the five XML special characters, so "1<2" becomes "1&lt;2". The value must not be
    * null.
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
