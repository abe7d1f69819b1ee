package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

/**
 *
 * This class represents a SAML attribute query request being manipulated by
 * an attribute requester.
 */
public class iSAMLAttributeQuery extends iSAMLQuery
{
   /*****************************************************************************/
   /*                              Data Members                                 */
   /*****************************************************************************/

   /**
    * <b>attributeQueryHeaderStart</b>
    * This constant represents the string which is used
    * to mark the beginning of the SAML attribute query
    * produced by the iSAML library on behalf of its host client.
    */
   static String attributeQueryHeaderStart = "<"
      + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX
      + "AttributeQuery ";

   /**
    * <b>attributeQueryHeaderEnd</b>
    * This value represents the string which is used
    * to mark the end of the SAML attribute query.
    */
   static String attributeQueryHeaderEnd = "</"
      + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX
      + "AttributeQuery>\n";

   /**
    * <b>m_attribute_query_statement</b>
    * This data member is a StringBuffer object which represents
    * the SAML query statement XML string.
    */
   private StringBuffer m_attribute_query_statement = null;

   /*****************************************************************************/
   /*                             Constructors                                  */
   /*****************************************************************************/

   /**
    * This method is used to construct an instance of iSAMLAttributeQuery which
    * has the CompletenessSpecifier set on a per-query basis.
    *
    * @param specifier A CompletenessSpecifier instance of type AllOrNone or Partial.
    */
   public iSAMLAttributeQuery(CompletenessSpecifier specifier)
   {
      // The query type is fixed by the superclass call before the specifier is applied.
      super(Type.AttributeQuery);
      setCompletenessSpecifier(specifier);
   }

   /**
    *
    * This constructor creates an attribute query without setting a CompletenessSpecifier.
    *
    */
   public iSAMLAttributeQuery()
   {
      super(Type.AttributeQuery);
   }

   /*****************************************************************************/
   /*                              Public Methods                               */
   /*****************************************************************************/

    /**
     * @param[in] element iSAMLXMLElement which represents the SAML attribute query element to be parsed.
     *
     * This method is used to create an instance of iSAMLAttributeQuery from the provided
     * AttributeQuery element clause which was presumably parsed from application XML.
     */
    public boolean parse(iSAMLXMLElement element)
    {
        boolean result = true;
        String attribute_name = null;
        String attribute_value = null;

        // First, determine if a completeness specifier was provided.
        Attributes attributes = element.getAttributes();
        CompletenessSpecifier completeness_value = null;
        if(attributes != null)
        {
            for(int i = 0; i < attributes.getLength(); i++)
            {
                // The CompletenessSpecifier attribute is matched by local name, and its values are
                // compared exactly. A value other than AllOrNone or Partial leaves the specifier
                // unchanged.
                attribute_name = attributes.getLocalName(i);
                if(attribute_name.equals("CompletenessSpecifier"))
                {
                    attribute_value = new String(attributes.getValue(i));
                    if(attribute_value.equals("AllOrNone"))
                    {
                        completeness_value = CompletenessSpecifier.AllOrNone;
                        setCompletenessSpecifier(completeness_value);
                    }
                    else if(attribute_value.equals("Partial"))
                    {
                        completeness_value = CompletenessSpecifier.Partial;
                        setCompletenessSpecifier(completeness_value);
                    }
                }
            }
        }

        // Parse all of the child elements, specifically the Subject element
        // and the AttributeDesignator elements.
        List children = element.getChildren();
        iSAMLXMLElement child_element = null;
        for(int i = 0; i < children.size(); i++)
        {
            child_element = (iSAMLXMLElement) children.get(i);
            // A Subject child counts only when its parent's local name is AttributeQuery.
            if(child_element.getLocalName().equals("Subject") && child_element.getParent().getLocalName().equals("AttributeQuery"))
            {
                // This passes the current subject back to the superclass unchanged. The subject is
                // then parsed through the inherited m_subject_element field.
                super.setSubjectElement(super.getSubjectElement());
                m_subject_element.parse(child_element);
            }
            else if(child_element.getLocalName().equals("AttributeDesignator"))
            {
                iSAMLAttributeDesignator designator = new iSAMLAttributeDesignator();
                designator.parse(child_element);
                // The designators are kept in document order, and toString emits them in that
                // order.
                insertAttributeDesignatorElement(designator);
            }
        }
        return result;
    }

    /**
     * This method is used to create a string representation
     * of the iSAMLAttributeQuery object.
     */
    public String toString()
    {
        // Start with the AttributeQuery marker.
        m_attribute_query_statement = new StringBuffer(attributeQueryHeaderStart);

        // Now, insert the CompletenessSpecifier attribute if it's set.
        if(m_completeness_specifier != null)
        {
            m_attribute_query_statement.append(" CompletenessSpecifier=");
            // The numeric values are read as 0 for AllOrNone and 1 for Partial. Any other value
            // appends nothing, which leaves the start tag unclosed. The header already ends in a
            // space, so the output has two spaces before the attribute.
            if(m_completeness_specifier.value() == 0)
                m_attribute_query_statement.append("\"AllOrNone\">\n");
            else if(m_completeness_specifier.value() == 1)
                m_attribute_query_statement.append("\"Partial\">\n");
        }
        else 
            m_attribute_query_statement.append(">\n");

        // Now, insert the subject into the statement.
        if(super.getSubjectElement() != null)
            m_attribute_query_statement.append(super.getSubjectElement().toString());
        else
            return new String("");
        
        // This is reached only when a subject is present; a query without a subject produces "".
        for(int i = 0; i < m_attribute_designator_list.size(); i++)
        {
            iSAMLAttributeDesignator designator = (iSAMLAttributeDesignator) m_attribute_designator_list.get(i);
            m_attribute_query_statement.append(designator.toString());
        }

        m_attribute_query_statement.append(iSAMLAttributeQuery.attributeQueryHeaderEnd);
        return m_attribute_query_statement.toString();
    }

}
