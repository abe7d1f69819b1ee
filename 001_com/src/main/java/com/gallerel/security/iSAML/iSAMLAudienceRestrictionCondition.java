/*
 * Collects iSAMLAudience objects and writes them inside one saml:AudienceRestrictionCondition
 * element. Audiences come from four places: a string array in the constructor, insertAudience,
 * insertAudienceElement, or the saml:Audience children of an element passed to parse. All of them
 * land in the same list, which is created on first use and which toString walks in insertion
 * order.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

public class iSAMLAudienceRestrictionCondition
{
    
    final static String audienceRestrictionHeaderStart    = 
        "<saml:AudienceRestrictionCondition>\n";
    final static String audienceRestrictionHeaderEnd = 
        "</saml:AudienceRestrictionCondition>\n";
    /**
     * Stays null until the first audience is inserted, so every reader must allow for null.
     */
    private LinkedList m_audience_list  = null;
  
    private StringBuffer m_audience_restriction_statement = null;
    
    public iSAMLAudienceRestrictionCondition(String [] audiences)
    {
        super();
        m_audience_restriction_statement = 
            new StringBuffer(audienceRestrictionHeaderStart);
        // A null array gives a condition with no audiences; null entries inside the array are
        // dropped by insertAudience.
        if(audiences == null)            
            return;
        for(int i=0; i< audiences.length; i++)
            this.insertAudience(audiences[i]);
    }
    
    public iSAMLAudienceRestrictionCondition()
    {
        m_audience_restriction_statement = 
            new StringBuffer(audienceRestrictionHeaderStart);
    }                      

    public boolean parse (iSAMLXMLElement n)
    {
        if(n == null)
            return false;
            
        List children = n.getChildren();
        for(int i = 0; i < children.size(); i++)
        {
            iSAMLXMLElement e = (iSAMLXMLElement)children.get(i);
            // Each audience is built from the child element's text value; children with other
            // names are skipped.
            if(e.getQName().equals("saml:Audience"))
            {
                this.insertAudienceElement(new iSAMLAudience(e.getValue()));
            }
        }

        return true;
    }
    

     /**
      * Returns false only for a null string, which adds nothing; otherwise it wraps the string in
      * an iSAMLAudience and appends it, creating the list on first use.
      */
     public boolean insertAudience(String u)
    {    
        if(u == null)       
            return false; 

        if(m_audience_list == null)
        {
            iSAMLAudience audience = new iSAMLAudience(u);
            m_audience_list = new LinkedList();
        	m_audience_list.add(audience);
        }
        else
        {
            iSAMLAudience audience = new iSAMLAudience(u);
        	m_audience_list.add(audience);
        }
        
        return true;
    }

    public void insertAudienceElement(iSAMLAudience a)
    {
        if(m_audience_list == null)
        {
            m_audience_list = new LinkedList();
            m_audience_list.add(a);
        }
        else
        	m_audience_list.add(a);
    }
    
    public String toString()
    {
       // Rebuilt on each call. If no audience was ever inserted the list is still null and the
       // condition is printed without audiences.
       m_audience_restriction_statement = 
           new StringBuffer(audienceRestrictionHeaderStart);
       // For example, audiences a and b give the start tag, an Audience element for a, one for b,
       // and the end tag, each on its own line.
       for(int i = 0; m_audience_list != null && i < m_audience_list.size(); i++)
       {
            iSAMLAudience a = (iSAMLAudience)m_audience_list.get(i);
            m_audience_restriction_statement.append(a.toString());
       }
       
       m_audience_restriction_statement.append(audienceRestrictionHeaderEnd);
       return m_audience_restriction_statement.toString();        
    }
}
