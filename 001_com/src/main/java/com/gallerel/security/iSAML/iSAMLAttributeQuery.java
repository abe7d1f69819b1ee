/*
 * Reads and writes a SAML AttributeQuery element using the query state inherited from iSAMLQuery.
 * parse walks an element tree that has already been built and copies the CompletenessSpecifier
 * attribute, the subject and each AttributeDesignator child into that inherited state. toString
 * then writes the same state back out as XML text. The two methods do not depend on each other, so
 * a query filled through the constructors and setters can be written without ever being parsed.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLAttributeQuery extends iSAMLQuery
{
    static String attributeQueryHeaderStart = "<samlp:AttributeQuery ";
    static String attributeQueryHeaderEnd   = "</samlp:AttributeQuery>\n";
    
    /**
     * Holds the text of the most recent toString call; each call starts it afresh, so nothing
     * carries over from one call to the next.
     */
    private StringBuffer m_attribute_query_statement = null;
        
    public iSAMLAttributeQuery (CompletenessSpecifier c)
    {
        super(Type.AttributeQuery); 
        setCompletenessSpecifier(c);
    } 
        
    public iSAMLAttributeQuery()
    {
        super(Type.AttributeQuery);
    } 
        
    public boolean parse (iSAMLXMLElement n)
    {
        // <samlp:AttributeQuery CompletenessSpecifier:AllOrNone
        
        Attributes attrs = n.getAttributes();
        if(attrs != null)
        {
            for(int i = 0; i < attrs.getLength(); i++)
            {
                if(attrs.getQName(i).equals("CompletenessSpecifier")) {
                    String c = new String(attrs.getValue(i));
                    // Only AllOrNone and Partial are recognised; any other value, or a missing
                    // attribute, leaves the specifier as the constructor or an earlier call left
                    // it.
                    if(c.equals("AllOrNone"))
                        setCompletenessSpecifier(CompletenessSpecifier.AllOrNone);
                    else
                    if(c.equals("Partial"))
                        setCompletenessSpecifier(
                            CompletenessSpecifier.Partial);
                }
            }
        }

        List children = n.getChildren();
        // Children are visited in document order, so designators are inserted in the order they
        // appear; children with other names are skipped, and parse returns true in every case.
        for(int i = 0; i < children.size(); i++)
        {
            iSAMLXMLElement e = (iSAMLXMLElement)children.get(i);
            // The parent must be named "AttributeQuery" or "samlp:AttributeQuery" for the subject
            // to be taken.
            if(e.getQName().equals("saml:Subject") && 
                (e.getParent().getQName().equals("AttributeQuery") ||
                 e.getParent().getQName().equals("samlp:AttributeQuery")))
            {
                setSubjectElement(this.getSubjectElement());
                m_subject_element.parse(e);
            }
            else
            if(e.getQName().equals("saml:AttributeDesignator"))
            {
                iSAMLAttributeDesignator ad = new iSAMLAttributeDesignator();
                ad.parse(e);
                insertAttributeDesignatorElement(ad);
            }
        }

        return true;
    }
        
    public String toString()
    {
        m_attribute_query_statement = new StringBuffer(attributeQueryHeaderStart);
        if(m_completeness_specifier != null)
        {
            m_attribute_query_statement.append(" CompletenessSpecifier=");
            // Code 0 maps to AllOrNone and 1 to Partial, and each of these branches also closes
            // the start tag.
            if(m_completeness_specifier.value() == 0)
            {
              m_attribute_query_statement.append("\"AllOrNone\">\n");
            }
            else 
            if(m_completeness_specifier.value() == 1)
            {
               m_attribute_query_statement.append("\"Partial\">\n");
            }
        }
        else
        {
            m_attribute_query_statement.append(">\n");
        }
        
        // Without a subject the whole result is an empty string, and the header already built is
        // dropped.
        if(this.getSubjectElement() == null)
        { 
          return  new String("");
        }
               
        m_attribute_query_statement.append(this.getSubjectElement().toString());
        for(int i = 0; i < m_attribute_designator_list.size(); i++)
        {
            iSAMLAttributeDesignator d = (iSAMLAttributeDesignator)
                m_attribute_designator_list.get(i);
            m_attribute_query_statement.append(d.toString());
        }
        m_attribute_query_statement.append(attributeQueryHeaderEnd);
        // For example, Partial with subject S and one designator D gives the start tag carrying
        // CompletenessSpecifier="Partial", then S, then D, then the closing tag.
        return  m_attribute_query_statement.toString(); 
    }
}
