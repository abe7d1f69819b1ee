package com.gallerel.security.iSAML;

import java.util.List;

/**
 * This class represents a SAML AttributeStatement, made up of a subject
 * and the attributes asserted about it.
 */
public class iSAMLAttributeStatement extends iSAMLStatement
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>attributeStatementHeaderStart</b>
    * This constant represents the string which is used
    * to mark the beginning of the attribute statement.
    */
   static String attributeStatementHeaderStart = "<"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AttributeStatement>";

   /**
    * <b>attributeStatementHeaderEnd</b>
    * This value represents the string which is used
    * to mark the end of the AttributeStatement.
    */
   static String attributeStatementHeaderEnd = "</"
      + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX
      + "AttributeStatement>\n";

   /**
    * <b>m_attribute_statement</b>
    * This data member is a StringBuffer object which represents
    * this described attribute statement.
    */
   private StringBuffer m_attribute_statement = null;

   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   public iSAMLAttributeStatement()
   {
      super(Type.AttributeStatement);
   }

   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

    /**
     * @param[in] element The AttributeStatement penned by a SAML authority and presented as part of a response to a SAML query.
     *
     * This method is provided to enable SAML client applications which create their own SAML authorities
     * the capability to parse SAML AttributeStatements from a local store into new SAML Assertions which
     * can be presented to the requester of the attributes value(s).
     */
   public boolean parse(iSAMLXMLElement element)
   {
      boolean result = true;
      // Returns false for a null element, unlike parse in the sibling classes, which assume a
      // non-null element.
      if(element == null)
         return false;
      iSAMLXMLElement child_element = null;
      List children = element.getChildren();
      for(int i = 0; i < children.size(); i++)
      {
         child_element = (iSAMLXMLElement) children.get(i);
         // A Subject child is parsed into the inherited subject element, which is assumed to exist
         // already.
         if(child_element.getLocalName().equals("Subject"))
            getSubjectElement().parse(child_element);
         else if(child_element.getLocalName().equals("Attribute"))
         {
            iSAMLAttribute attribute = new iSAMLAttribute();
            attribute.parse(child_element);
            insertAttributeElement(attribute);
         }
      }
      return result;
   }

    /**
     *
     * This method is used to create a string representation of the attribute statement
     * contained within this iSAMLAttributeStatement instance.
     */
    public String toString()
    {
       String string_value = null;

       // Ok, start by initializing the StringBuffer member.
       m_attribute_statement = new StringBuffer(attributeStatementHeaderStart);

       // First, add the subject information to the statement string.
       if(getSubjectElement() != null)
           m_attribute_statement.append(getSubjectElement().toString());

       // The attributes are emitted in insertion order after the subject.
       for(int i = 0; i < m_attributes.size(); i++)
       {
           iSAMLAttribute attribute = (iSAMLAttribute) m_attributes.get(i);
           string_value = attribute.toString();
           m_attribute_statement.append(string_value);
       }
       m_attribute_statement.append(attributeStatementHeaderEnd);

       return m_attribute_statement.toString();
  }

}
