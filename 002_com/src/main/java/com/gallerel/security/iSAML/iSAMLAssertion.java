/*
 * Represents one assertion: its version, ID, Issuer and IssueInstant attributes, an Advice or a
 * Conditions part, and five separate statement lists grouped by kind. An instance is filled either
 * by parse from an iSAMLXMLElement tree, which hands each recognized child to the matching class's
 * own parse, or by the create and insert methods. toString serializes it by calling toString on
 * every part it holds. setCondition and insertAssertionIDReference keep Advice and Conditions
 * apart, but parse can set both, and in that case only Conditions is written out.
 */
package com.gallerel.security.iSAML;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLAssertion
{
    /**
     * Left open so that toString can append the attributes and the closing bracket.
     */
    static String assertionHeaderStart = new StringBuffer().append("<").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("Assertion ").toString();

    /**
     * The closing tag, which toString writes last, after every statement list.
     */
    static String assertionHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("Assertion> \n").toString();

    protected String m_issuer = null;
    protected String m_assertion_id = null;
    protected String m_major_version = null;
    protected String m_minor_version = null;
    protected iSAMLAdvice m_advice = null;
    protected iSAMLConditions m_conditions = null;
    /**
     * Set to true by a successful parse and by the first insert into any statement list; nothing
     * here resets it.
     */
    protected boolean  m_assertion_present = false;
    /**
     * This and the three typed lists below, plus the generic list, are each null until their first
     * insert.
     */
    protected LinkedList m_attribute_statement_list = null;
    protected LinkedList m_authentication_statement_list = null;
    protected LinkedList m_authorization_statement_list = null;
    protected LinkedList m_subject_statement_list = null;
    /**
     * Holds generic iSAMLStatement objects, kept apart from the four typed lists.
     */
    protected LinkedList m_statement_list = null;
    /**
     * A scratch buffer that each toString call replaces.
     */
    private StringBuffer m_assertion_statement = null;
    /**
     * Holds the IssueInstant value with its surrounding double quotes already included, so
     * toString appends it directly after "IssueInstant=". Anything that sets this field must keep
     * the quotes.
     */
    protected StringBuffer m_issue_instant = null;

    public iSAMLAssertion()
    {

    }

    /**
     * Attributes are matched by qualified name, and the versions, ID and Issuer go through the
     * setters. An empty string is therefore stored, but a missing attribute leaves the old value.
     * Returns false only when the element has no child list, and by then the attributes are
     * already stored; otherwise it returns true after handling every child.
     */
    public boolean parse(iSAMLXMLElement docElement)
    {
        Attributes atts = docElement.getAttributes();
        if(atts!=null)
        {
            for(int i=0; i < atts.getLength(); i++)
            {
                // Parse the versions, AssertionID, Issuer and IssueInstant
                String att_name = atts.getQName(i);
                if(att_name.equals("MajorVersion"))
                {
                    setMajorVersion(atts.getValue(i));
                }
                else if(att_name.equals("MinorVersion"))
                {
                    setMinorVersion(atts.getValue(i));
                }
                else if(att_name.equals("AssertionID"))
                {
                    this.setAssertionID(atts.getValue(i));
                }
                else if(att_name.equals("Issuer"))
                {
                    this.setIssuer(atts.getValue(i));
                }
                else if(att_name.equals("IssueInstant"))
                {
                   // The parsed value is escaped once here so that toString can write the buffer
                   // as it is; "a<b" is stored as "a&lt;b" inside quotes.
                   m_issue_instant = new StringBuffer("\"");
                   m_issue_instant.append(escapeAttribute(atts.getValue(i)));
                   m_issue_instant.append("\"");
                }
            }
        }

        // Store the children
        List children = docElement.getChildren();

        // Parsing failed
        if(children == null)
            return false;
            
        // Parse the different elements
        for(int i=0; i<children.size(); i++)
        {
            // Check the different types of elements of an assertion
            iSAMLXMLElement element = (iSAMLXMLElement)children.get(i);
            // Each branch also requires the parent to be named Assertion, so the children of an
            // element with any other name are all ignored, as are children with unrecognized
            // names. A second Advice or Conditions child replaces the first one.
            if((element.getLocalName().equals("Advice")) && (element.getParent().getLocalName().equals("Assertion")))
            {
                // Store Advice Object
                m_advice = new iSAMLAdvice();
                m_advice.parse(element);
            }
            else if((element.getLocalName().equals("Conditions")) && (element.getParent().getLocalName().equals("Assertion")))
            {
                // Store Conditions Object
                m_conditions = new iSAMLConditions();
                m_conditions.parse(element);
            }
            else if((element.getLocalName().equals("Statement")) && (element.getParent().getLocalName().equals("Assertion")))
            {
                // Store Statement Object
                iSAMLStatement statement = new iSAMLStatement();
                statement.parse(element);
                insertStatement(statement);
            }
            else if((element.getLocalName().equals("AuthenticationStatement")) && (element.getParent().getLocalName().equals("Assertion")))
            {
                // Store AuthenticationStatement Object
                iSAMLAuthenticationStatement auth_statement = new iSAMLAuthenticationStatement();
                auth_statement.parse(element);
                insertAuthenticationStatement(auth_statement);
            }
            else if((element.getLocalName().equals("AuthorizationDecisionStatement")) && (element.getParent().getLocalName().equals("Assertion")))
            {
                // Store AuthorizationDecisionStatement Object
                iSAMLAuthorizationDecisionStatement auth_decision_statement = new iSAMLAuthorizationDecisionStatement();
                auth_decision_statement.parse(element);
                insertAuthorizationDecisionStatement(auth_decision_statement);
            }
            else if((element.getLocalName().equals("AttributeStatement")) && (element.getParent().getLocalName().equals("Assertion")))
            {
                // Store AttributeStatement Object
                iSAMLAttributeStatement attribute_statement = this.createAttributeStatement();
                // Built through createAttributeStatement rather than new, so a subclass that
                // overrides that method changes what parse creates here.
                attribute_statement.parse(element);
                insertAttributeStatement(attribute_statement);
            }
            else if((element.getLocalName().equals("SubjectStatement")) && (element.getParent().getLocalName().equals("Assertion")))
            {
                // Store SubjectStatement Object
                iSAMLSubjectStatement subject_statement = new iSAMLSubjectStatement();
                subject_statement.parse(element);
                insertSubjectStatement(subject_statement);
            }
        }
        
        // Set even when no child was recognized.
        m_assertion_present = true;
        return true;
    }

    public String getAssertionID()
    {
        return m_assertion_id;
    }

    public String getMajorVersion()
    {
        return m_major_version;
    }

    public String getMinorVersion()
    {
        return m_minor_version;
    }

    /**
     * This setter and the three below it ignore null, so none of them can clear a stored value;
     * the versions are kept as strings and not checked as numbers.
     */
    public void setMajorVersion(String major_version)
    {
        if(major_version!=null)
            m_major_version = new String(major_version);
        return;
    }

    public void setMinorVersion(String minor_version)
    {
        if(minor_version!=null)
            m_minor_version = new String(minor_version);
        return;
    }

    public void setAssertionID(String assertion_id)
    {
        if(assertion_id!=null)
            m_assertion_id = new String(assertion_id);
    }

    public void setIssuer(String issuer)
    {
        if(issuer!=null)
            m_issuer = new String(issuer);
    }

    /**
     * Reads the current time through ParseDate and replaces any earlier stamp, including one taken
     * from parse. With a month token of "Mar", a day token of "05" and a time token of "14:07:09",
     * the middle of the result is "-03-05T14:07:09". The zone token is left out, so the time is in
     * the JVM's default time zone with no offset given. An unrecognized month token would appear
     * as "??".
     */
    public void setIssueInstant()
    {
        m_issue_instant = new StringBuffer();
        ParseDate dt = new ParseDate();

        // Form the quoted timestamp of Format: YYYY-MM-DDThh:mm:ss
        m_issue_instant.append(new StringBuffer().append("\"").append(dt.getYear()).toString());
        m_issue_instant.append(new StringBuffer().append("-" ).append(dt.getMonth()).toString());
        m_issue_instant.append(new StringBuffer().append("-" ).append(dt.getDay()).toString());
        m_issue_instant.append(new StringBuffer().append("T" ).append(dt.getTime()).append("\"").toString());
                                                            
        return;
    }

    /**
     * Rejects the reference while Conditions is set, then creates Advice on demand. Once Advice
     * exists, setCondition refuses every later call. The result is whatever the Advice's own
     * insert returns.
     */
    public boolean insertAssertionIDReference(String assertion_ref)
    {
        // If conditions not null, then fail to insert any advice.
        if(m_conditions!=null)
           return false;

        // Parameter Check
        if(assertion_ref==null)
            return false;

        // Create Advice if it does not exist
        if(m_advice==null)
        {
            m_advice = new iSAMLAdvice();
        }

        // Insert the AssertionIDReference into the Advice Object
        return m_advice.insertAssertionIDReference(assertion_ref);
    }

    /**
     * Always returns false and stores nothing.
     */
    public boolean insertAdviceElement(String element)
    {
        return false;
    }


    /**
     * Returns false and changes nothing while Advice is set. The first call builds Conditions from
     * the two dates. Later calls overwrite its NotBefore and NotOnOrAfter values through ParseDate
     * and pass the audience list to insertAudienceRestrictionCondition once more.
     */
    public boolean setCondition(Date start_condition, Date end_condition, String [] audience_restriction_list)
    {
        // Cannot have Conditions and Advice at the same time
        if(m_advice!=null)
            return false;

        // Create Conditions Object if it is null
        if(m_conditions==null)
        {
            m_conditions = new iSAMLConditions(start_condition, end_condition);
            m_conditions.insertAudienceRestrictionCondition(audience_restriction_list);
        }
        else
        {
            // Add the Conditions attributes
            m_conditions.setNotBeforeAttribute(new ParseDate(start_condition));
            m_conditions.setNotOnOrAfterAttribute(new ParseDate(end_condition));
            m_conditions.insertAudienceRestrictionCondition(audience_restriction_list);
         }

         return true;
    }

    /**
     * Each create method only builds a new object, which is not part of this assertion until it is
     * passed to the matching insert method.
     */
    public iSAMLStatement createStatement(iSAMLStatement.Type statement_type)
    {
       return new iSAMLStatement(statement_type);
    }

    /**
     * Returns false for null. The first insert creates the list and sets m_assertion_present;
     * later inserts just append, so statements print in insertion order. The other typed insert
     * methods below follow the same pattern.
     */
    public boolean insertStatement(iSAMLStatement statement)
    {
        if(statement == null)
            return false;

        // Create list if null
        if(m_statement_list == null)
        {
            m_statement_list = new LinkedList();
            m_statement_list.addFirst(statement);
            m_assertion_present = true;
            return true;
        }

        // Just add to the List
        m_statement_list.add(statement);

        return true;
    }

    public iSAMLAuthenticationStatement createAuthenticationStatement()
    {
       return new iSAMLAuthenticationStatement();
    }

    /**
     * Duplicates are kept, so the same statement inserted twice is written twice.
     */
    public boolean insertAuthenticationStatement(iSAMLAuthenticationStatement statement)
    {
        if(statement == null)
            return false;

        // Create list if null
        if(m_authentication_statement_list == null)
        {
            m_authentication_statement_list = new LinkedList();
            m_authentication_statement_list.addFirst(statement);
            m_assertion_present = true;
            return true;
        }

        // Just add to the List
        m_authentication_statement_list.add(statement);

        return true;
    }

    public iSAMLAuthorizationDecisionStatement createAuthorizationDecisionStatement(iSAMLStatement.Decision decision)
    {
       return new iSAMLAuthorizationDecisionStatement(decision);
    }

    public boolean insertAuthorizationDecisionStatement(iSAMLAuthorizationDecisionStatement statement)
    {
        // Create list if null
        if(m_authorization_statement_list == null)
        {
            m_authorization_statement_list = new LinkedList();
            m_authorization_statement_list.addFirst(statement);
            m_assertion_present = true;
            return true;
        }

        // Just add to the List
        m_authorization_statement_list.add(statement);

        return true;
    }

    public iSAMLSubjectStatement createSubjectStatement(iSAMLStatement.Type statement_type)
    {
       return new iSAMLSubjectStatement(statement_type);
    }

    public boolean insertSubjectStatement(iSAMLSubjectStatement statement)
    {
        if(statement == null)
            return false;

        // Create list if null
        if(m_subject_statement_list == null)
        {
            m_subject_statement_list = new LinkedList();
            m_subject_statement_list.addFirst(statement);
            m_assertion_present = true;
            return true;
        }

        // Just add to the List
        m_subject_statement_list.add(statement);

        return true;
    }

    /**
     * parse calls this for every AttributeStatement child it meets.
     */
    public iSAMLAttributeStatement createAttributeStatement()
    {
       return new iSAMLAttributeStatement();
    }

    public boolean insertAttributeStatement(iSAMLAttributeStatement statement)
    {
        if(statement == null)
            return false;

        // Create list if null
        if(m_attribute_statement_list == null)
        {
            m_attribute_statement_list = new LinkedList();
            m_attribute_statement_list.addFirst(statement);
            m_assertion_present = true;
            return true;
        }

        // Just add to the List
        m_attribute_statement_list.add(statement);

        return true;
    }

    /**
     * getAdvice and getConditions return the held objects themselves, so changes made through them
     * appear in the next toString.
     */
    public iSAMLAdvice getAdvice()
    {
        return m_advice;
    }

    public iSAMLConditions getConditions()
    {
        return m_conditions;
    }

    /**
     * The list getters return the live lists, not copies, or null when nothing of that kind was
     * added.
     */
    public List getAttributeStatementList()
    {
        return m_attribute_statement_list;
    }

    public List getAuthenticationStatementList()
    {
        return m_authentication_statement_list;
    }

    public List getAuthorizationDecisionStatementList()
    {
        return m_authorization_statement_list;
    }

    public List getSubjectStatementList()
    {
        return m_subject_statement_list;
    }

    public List getStatementList()
    {
        return m_statement_list;
    }

    public String getIssuer()
    {
        return m_issuer;
    }

    /**
     * Uses the same five-character escape as iSAMLAction, so x"y becomes x&quot;y.
     */
    private static String escapeAttribute(String value)
    {
        StringBuffer sb = new StringBuffer(value.length());
        for(int i=0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch(c)
            {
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
     * Rebuilds the whole text on each call. A missing version, ID or Issuer is written as an empty
     * quoted value rather than left out. The first call made without an IssueInstant stores the
     * current time, and later calls reuse that same stamp instead of taking a new one.
     */
    public String toString()
    {
        //Set up a new StringBuffer
        m_assertion_statement = new StringBuffer(assertionHeaderStart);
        
        // Add MajorVersion
        if(m_major_version!=null)
        {
            // Escaping stops a quote inside a value from ending the attribute early: a version of
            // 1"2 is written as MajorVersion="1&quot;2".
            m_assertion_statement.append(new StringBuffer().append(" MajorVersion=").append("\"").append(escapeAttribute(m_major_version)).append("\" ").toString());
        }
        else
        {
            // Add blank values
            m_assertion_statement.append(" MajorVersion=").append("\"\" ");
        }

        // Add MinorVersion
        if(m_minor_version!=null)
        {
            m_assertion_statement.append(new StringBuffer().append(" MinorVersion=").append("\"").append(escapeAttribute(m_minor_version)).append("\" ").toString());
        }
        else
        {
            // Add blank values
            m_assertion_statement.append(" MinorVersion=").append("\"\" ");
        }

        // Add AssertionID
        if(m_assertion_id!=null)
        {
            m_assertion_statement.append(new StringBuffer().append(" AssertionID=").append("\"").append(escapeAttribute(m_assertion_id)).append("\" ").toString());
        }
        else
        {
            // Add blank values
            m_assertion_statement.append(" AssertionID=").append("\"\" ");
        }

        // Add Issuer
        if(m_issuer!=null)
        {
            m_assertion_statement.append(new StringBuffer().append(" Issuer=").append("\"").append(escapeAttribute(m_issuer)).append("\" ").toString());
        }
        else
        {
           // Add blank values
           m_assertion_statement.append(" Issuer=").append("\"\" ");
        }

        // Set to current date if the IssueInstant is missing
        if(m_issue_instant == null)
           setIssueInstant();

        // Add IssueInstant and then end the header
        m_assertion_statement.append(new StringBuffer().append(" IssueInstant=").append(m_issue_instant.toString()).append(">\n").toString());
          
        // Add Conditions
        if(m_conditions!=null)
        {
            // Only one of Conditions and Advice is written, and Conditions wins when both are set.
            m_assertion_statement.append(m_conditions.toString());
        }
        else if(m_advice!=null)
        {
            // Add Advice
            m_assertion_statement.append(m_advice.toString());
        }

        // Add the authentication statements
        if(m_authentication_statement_list!=null)
        {
            // Statements are written grouped by kind in a fixed order: authentication, generic,
            // authorization decision, attribute, then subject. This order holds whatever order
            // they were parsed or inserted in.
            for(int i=0; i < m_authentication_statement_list.size(); i++)
            {
                iSAMLAuthenticationStatement auth_statement = (iSAMLAuthenticationStatement)m_authentication_statement_list.get(i);
                m_assertion_statement.append(auth_statement.toString());
            }
        }

       // Add the statements
       if(m_statement_list!=null)
       {
            for(int i=0; i < m_statement_list.size(); i++)
            {
                iSAMLStatement statement = (iSAMLStatement)m_statement_list.get(i);
                m_assertion_statement.append(statement.toString());
            }
       }

       // Add the authorization decision statements
       if(m_authorization_statement_list!=null)
       {
            for(int i=0; i < m_authorization_statement_list.size(); i++)
            {
                iSAMLAuthorizationDecisionStatement auth_statement = (iSAMLAuthorizationDecisionStatement)m_authorization_statement_list.get(i);
                m_assertion_statement.append(auth_statement.toString());
            }
       }

       // Add the attribute statements
        if(m_attribute_statement_list!=null)
        {
            for(int i=0; i < m_attribute_statement_list.size(); i++)
            {
                iSAMLAttributeStatement attribute_statement = (iSAMLAttributeStatement)m_attribute_statement_list.get(i);
                m_assertion_statement.append(attribute_statement.toString());
            }
        }

       // Add the subject statements
        if(m_subject_statement_list!=null)
        {
            for(int i=0; i < m_subject_statement_list.size(); i++)
            {
                iSAMLSubjectStatement sub_statement = (iSAMLSubjectStatement)m_subject_statement_list.get(i);
                m_assertion_statement.append(sub_statement.toString());
            }
        }

        // Add the assertion footer
        m_assertion_statement.append(assertionHeaderEnd);

        // We are done
        return m_assertion_statement.toString();
    }
}
