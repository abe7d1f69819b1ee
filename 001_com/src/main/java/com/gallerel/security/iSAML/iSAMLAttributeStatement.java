/*
 * Reads and writes a SAML AttributeStatement: parse fills the subject and attribute list inherited
 * from iSAMLStatement from an element tree, and toString writes that state back out as XML text.
 */
package com.gallerel.security.iSAML;

import java.util.List;

public class iSAMLAttributeStatement extends iSAMLStatement
{
    static String attributeStatementHeaderStart = "<saml:AttributeStatement>";
    static String attributeStatementHeaderEnd   = "</saml:AttributeStatement>\n";
    
    private StringBuffer m_attribute_statement = null;

    public iSAMLAttributeStatement()
    {
        super(Type.AttributeStatement);
    } 
        
    public boolean parse (iSAMLXMLElement n)
    {
        // A null element is the only case that returns false; any non-null element returns true,
        // even when none of its children match.
        if(n == null)
            return false;
        
        List children = n.getChildren();
        for(int i = 0; i < children.size(); i++)
        {
            iSAMLXMLElement e = (iSAMLXMLElement)children.get(i);
            if(e.getQName().equals("saml:Subject"))
            {
                // Parses into the subject object already held, so that object must exist before
                // parse runs.
                this.getSubjectElement().parse(e);
            }
            else
            if(e.getQName().equals("saml:Attribute"))
            {
                iSAMLAttribute a = new iSAMLAttribute();
                a.parse(e);
                this.insertAttributeElement(a);
            }
        }

        return true;
    }
        
    public String toString()
    {
        m_attribute_statement = new StringBuffer(attributeStatementHeaderStart);

        // A missing subject is simply left out, so the statement can hold attributes alone.
        if(getSubjectElement() != null)
            m_attribute_statement.append(getSubjectElement().toString());

        for(int i = 0; i < m_attributes.size(); i++)
        {
            iSAMLAttribute a = (iSAMLAttribute)m_attributes.get(i);
            m_attribute_statement.append(a.toString());
        }

        m_attribute_statement.append(attributeStatementHeaderEnd);
            
        return  m_attribute_statement.toString(); 
    }
}
