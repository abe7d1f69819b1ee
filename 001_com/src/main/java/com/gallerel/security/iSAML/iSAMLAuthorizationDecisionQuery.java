/*
 * Reads and writes a SAML AuthorizationDecisionQuery using the subject, resource, action and
 * evidence state inherited from iSAMLQuery. parse takes the subject, each Action child and each
 * Evidence child from an element tree, accepting a child only when its parent is the query itself.
 * toString writes the Resource attribute, then the subject, then the actions in insertion order
 * and, when flagged, the evidence.
 */
package com.gallerel.security.iSAML;

import java.util.List;

public class iSAMLAuthorizationDecisionQuery extends iSAMLQuery
{
    static String authorizationQueryHeaderStart = "<samlp:AuthorizationDecisionQuery ";
    static String authorizationQueryHeaderEnd   = "</samlp:AuthorizationDecisionQuery>\n";
    
    final static String ResourceMissingMsg =
        "Resource is missing from AuthorizationDecisionQuery element";
    /**
     * Rebuilt by toString on every call, so the header the default constructor puts here is
     * replaced before it is used.
     */
    private StringBuffer m_authorization_query_statement = null;
    
    
    public iSAMLAuthorizationDecisionQuery()
    {
        super(Type.AuthorizationDecisionQuery);
        m_authorization_query_statement = 
            new StringBuffer(authorizationQueryHeaderStart);
    }

    public iSAMLAuthorizationDecisionQuery(iSAMLSubject s)
    {
        super(Type.AuthorizationDecisionQuery);
        // Stores the given subject directly, without a null check.
        m_subject_element = s;
    }   

    public boolean parse (iSAMLXMLElement n)
    {

        List children= n.getChildren();
        for(int i = 0; i < children.size(); i++)
        {
            iSAMLXMLElement e =
                (iSAMLXMLElement)children.get(i);
            // The parent must be named "AuthorizationDecisionQuery", with or without its "samlp:"
            // prefix.
            if(e.getQName().equals("saml:Subject") && 
                isQueryParent(e.getParent()))
            {
                this.setSubjectElement(this.getSubjectElement());
                m_subject_element.parse(e);
            }
            else
            if(e.getQName().equals("saml:Action") && 
                isQueryParent(e.getParent()))
            {
                // Each Action child becomes a new iSAMLAction, appended in document order.
                iSAMLAction a = new iSAMLAction();
                a.parse(e);
                this.insertAction(a);
            }
            else
            if(e.getQName().equals("saml:Evidence") && 
                isQueryParent(e.getParent()))
            {
                iSAMLEvidence v = new iSAMLEvidence();
                v.parse(e);
                this.insertEvidenceElement(v);
                // toString writes evidence only while this flag is true, and within this class
                // only parse sets it.
                m_evidence_element = true;
            }
        }

        return true;
    }

    public void parseQuery(String q)
    {
    }      
        
    public String writeQuery()
    {  
        return new String(""); 
    }           

    public String toString()
    {

        m_authorization_query_statement = new StringBuffer(authorizationQueryHeaderStart);

        if(m_resource != null)
        {
            // The Resource attribute ends the start tag with ">", so the subject, actions and
            // evidence that follow are children of the element.
            m_authorization_query_statement.append(" Resource= \"" + escapeXml(String.valueOf(m_resource)) + "\">");
        }
        else
        {
          // Without a resource the attribute is still written, with an empty value.
          m_authorization_query_statement.append(" Resource= \"\">");
        }

        if(m_subject_element != null)
        {
            m_authorization_query_statement.append(m_subject_element.toString());
        }

        // A null action list is skipped, giving a query with no actions.
        if(m_action_list != null)
        {
            for(int i = 0; i < m_action_list.size(); i++)
            {
                iSAMLAction a = (iSAMLAction) m_action_list.get(i);
                m_authorization_query_statement.append(a.toString());
            }
        }

        if ((m_evidence_element == true) && (m_evidence_list != null))
        {
            for(int i=0; i < m_evidence_list.size(); i++)
            {
                iSAMLEvidence e = (iSAMLEvidence) m_evidence_list.get(i);
                m_authorization_query_statement.append(e.toString());
            }
        }
        
        m_authorization_query_statement.append(authorizationQueryHeaderEnd);

        // For example, resource R with subject S and one action A gives the start tag ending in
        // Resource= "R">, then S and A with no newline after the start tag, then the closing tag.
        return  m_authorization_query_statement.toString(); 
    }

    /**
     * Matches the query name with or without its samlp: prefix; the parent must not be null.
     */
    private static boolean isQueryParent(iSAMLXMLElement p)
    {
        String q = p.getQName();
        return q.equals("AuthorizationDecisionQuery") ||
            q.equals("samlp:AuthorizationDecisionQuery");
    }

    private static String escapeXml(String s)
    {
        if(s == null)
            return null;
        StringBuffer b = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
