/*
 * Represents a SAML subject statement of one of three kinds (attribute, authentication or
 * authorization decision) and converts it between a parsed element tree and XML text. parse first
 * collects the element's attributes into locals and resolves the type attribute through namespace
 * processing to pick the kind. It applies the kind-specific attributes only once the kind is
 * known. It then hands each child element to its own class and stores the result in inherited
 * lists and fields. toString rebuilds the tag from the stored kind, decision and resource, and
 * writes only the children that the kind allows.
 */
package com.gallerel.security.iSAML;

import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.NamespaceSupport;

public class iSAMLSubjectStatement extends iSAMLStatement
{
    /**
     * Computed once at class load; the open tag lacks its closing bracket so that attributes can
     * follow it.
     */
    static final String subjectStatementHeaderStart = new StringBuffer().append("<").append(
            iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("SubjectStatement ").toString();
    static final String subjectStatementHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append(
            "SubjectStatement>\n").toString();
    private Date m_authentication_instance_date = null;
    private StringBuffer m_subject_statement = null;

    public iSAMLSubjectStatement( iSAMLStatement.Type statement_type )
    {

        super( statement_type );
    }

    public iSAMLSubjectStatement()
    {

    }

    /**
     * Rejects null, so the inherited type cannot be cleared through this method.
     */
    public boolean setStatementType( iSAMLStatement.Type statement_type )
    {

        if ( statement_type == null )
        {
            return false;
        }

        setType( statement_type );
        return true;
    }

    public boolean parse( iSAMLXMLElement element )
    {

        Attributes attributes = element.getAttributes();

        // variables to be set as we parse
        String type = null;
        String temp_authentication_method = null, authentication_instant = null;
        String decision = null, resource = null;

        NamespaceSupport namespaceSupport = null;

        if ( attributes != null )
        {
            String attrLocalName, value;

            // Attributes are matched by local name. Each wanted value is held in a local because
            // whether it is applied depends on the kind, which is only decided after the loop.
            for ( int i = 0; i < attributes.getLength(); i++ )
            {
                attrLocalName = attributes.getLocalName( i );

                if ( attrLocalName.equals( "type" ) )
                {
                    type = new String( attributes.getValue( i ) );
                } else
                    if ( attrLocalName.equals( "AuthenticationMethod" ) )

                    {
                        temp_authentication_method = new String( attributes.getValue( i ) );
                    } else
                        if ( attrLocalName.equals( "AuthenticationInstant" ) )

                        {
                            authentication_instant = new String( attributes.getValue( i ) );
                        }

                        else
                            if ( attrLocalName.equals( "Decision" ) )

                            {
                                decision = new String( attributes.getValue( i ) );
                            }

                            else
                                if ( attrLocalName.equals( "Resource" ) )

                                {
                                    resource = new String( attributes.getValue( i ) );
                                    // Resource is applied straight away, and again once the type
                                    // is set.
                                    setResource( resource );
                                }

            }
        }

        // The type value is a qualified name, so it is split with NamespaceSupport rather than
        // compared as a raw string.
        namespaceSupport = iSAMLNamespace.getNamespaceSupport();

        String typeName[] = { null, null, null };
        // With the attribute flag set, processName fills the array as URI, local name and raw
        // name; an unprefixed value gets the empty string as its URI. An undeclared prefix makes
        // it return null, which then matches no branch.
        typeName = type == null ? null : namespaceSupport.processName( type, typeName, true );

        // A kind is accepted when the type is unqualified or in the assertion namespace. For
        // example, an unprefixed AttributeStatementType resolves to "" and AttributeStatementType
        // and selects AttributeStatement.
        if ( typeName != null
                && ( "".equals( typeName[0] ) || iSAMLNamespace.ASSERTION_URI.equals( typeName[0] ) )
                && typeName[1].equals( "AuthenticationStatementType" ) )
        {
            setType( iSAMLStatement.Type.AuthenticationStatement );
            // The authentication method is applied only for this kind; for the others the parsed
            // value is not used.
            setAuthenticationMethod( temp_authentication_method );

        } else
            if ( typeName != null
                    && ( "".equals( typeName[0] ) || iSAMLNamespace.ASSERTION_URI.equals( typeName[0] ) )
                    && typeName[1].equals( "AuthorizationDecisionStatementType" ) )
            {
                setType( iSAMLStatement.Type.AuthorizationDecisionStatement );
                // Re-applies the Resource captured above, now that the kind is fixed.
                setResource( resource );
                // Permit, Deny and Indeterminate are recognised, and Indeterminate also blanks the
                // resource. A missing Decision defaults to Deny, while an unrecognised value
                // leaves the decision as it was.
                if ( decision != null )
                {
                    if ( decision.equals( "Permit" ) )
                    {
                        setDecision( iSAMLStatement.Decision.Permit );
                    } else
                        if ( decision.equals( "Deny" ) )
                        {
                            setDecision( iSAMLStatement.Decision.Deny );
                        } else
                            if ( decision.equals( "Indeterminate" ) )
                            {
                                setDecision( iSAMLStatement.Decision.Indeterminate );
                                setResource( "" );
                            }
                } else
                {
                    setDecision( iSAMLStatement.Decision.Deny );
                }
            } else
                if ( typeName != null
                        && ( "".equals( typeName[0] ) || iSAMLNamespace.ASSERTION_URI.equals( typeName[0] ) )
                        && typeName[1].equals( "AttributeStatementType" ) )

                {
                    setType( iSAMLStatement.Type.AttributeStatement );
                }

        // reset clears the contexts held by the NamespaceSupport once the type name has been
        // resolved.
        if ( namespaceSupport != null )
        {
            namespaceSupport.reset();
        }

        List children = element.getChildren();
        iSAMLXMLElement child;

        // A child counts only when its recorded parent, from setParent, is named SubjectStatement;
        // other children are skipped.
        for ( int i = 0; i < children.size(); i++ )
        {
            child = (iSAMLXMLElement) children.get( i );

            if ( child.getLocalName().equals( "Subject" ) && child.getParent().getLocalName().equals( "SubjectStatement" ) )

            {
                // Subject parses into the existing subject element rather than into a new one.
                getSubjectElement().parse( child );
            }

            if ( child.getLocalName().equals( "SubjectLocality" ) && child.getParent().getLocalName().equals( "SubjectStatement" ) )

            {
                iSAMLSubjectLocality subjectLocality = new iSAMLSubjectLocality();
                subjectLocality.parse( child );
                // A later SubjectLocality child replaces an earlier one.
                m_subject_locality = subjectLocality;
            }

            // Subject and SubjectLocality are tested separately, while Action, Evidence and
            // Attribute form one chain. Each parsed item reaches its inherited list through its
            // insert method.
            if ( child.getLocalName().equals( "Action" ) && child.getParent().getLocalName().equals( "SubjectStatement" ) )

            {
                iSAMLAction action = new iSAMLAction();
                action.parse( child );
                insertAction( action );
            } else
                if ( child.getLocalName().equals( "Evidence" ) && child.getParent().getLocalName().equals( "SubjectStatement" ) )

                {
                    iSAMLEvidence evidence = new iSAMLEvidence();
                    evidence.parse( child );
                    insertEvidenceElement( evidence );
                } else
                    if ( child.getLocalName().equals( "Attribute" ) && child.getParent().getLocalName().equals( "SubjectStatement" ) )

                    {
                        iSAMLAttribute attribute = new iSAMLAttribute();
                        attribute.parse( child );
                        insertAttributeElement( attribute );
                    }

        }

        return true;
    }

    public String toString()
    {

        // The buffer is a field, but it is rebuilt from the header on each call, so earlier output
        // does not carry over.
        m_subject_statement = new StringBuffer( subjectStatementHeaderStart );

        if ( m_type != null )

        {
            m_subject_statement
                    .append( new StringBuffer().append( iSAMLNamespace.XSI_NAMESPACE_PREFIX ).append( "type=\"" ).toString() );

            // Numeric type values map as 0 attribute, 1 authentication and 2 authorization
            // decision; each branch closes the type attribute with its own quote.
            if ( m_type.value() == 0 )

            {
                m_subject_statement.append( new StringBuffer().append( iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX ).append(
                        "AttributeStatementType\"" ).toString() );
            } else
                if ( m_type.value() == 1 )
                {
                    m_subject_statement.append( new StringBuffer().append( iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX ).append(
                            "AuthenticationStatementType\"" ).toString() );

                    if ( getIssueInstant() != null )
                    {
                        // getIssueInstant returns the value with its own quotes.
                        m_subject_statement.append( new StringBuffer().append( " AuthenticationInstant=" )
                                .append( getIssueInstant() ).toString() );

                    }

                    if ( m_authentication_method != null )

                    {
                        m_subject_statement.append( " AuthenticationMethod=" );
                        // formatXMLAttribute supplies the surrounding quotes and escapes the
                        // method text.
                        m_subject_statement.append( iSAMLXMLElement.formatXMLAttribute( m_authentication_method ) );
                    }
                } else
                    if ( m_type.value() == 2 )
                    {
                        m_subject_statement.append( new StringBuffer().append( iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX ).append(
                                "AuthorizationDecisionStatementType\"" ).toString() );
                    }
            // Decision and Resource are always written for authorization decision statements. For
            // example, with neither set, the tag gains Decision="Deny" Resource="".
            if ( m_type.value() == 2 )

            {
                if ( m_decision != null )
                {
                    m_subject_statement.append( " Decision=" );
                    // Decision values map as 0 Deny, 1 Indeterminate and 2 Permit.
                    if ( m_decision.value() == 0 )
                    {
                        m_subject_statement.append( "\"Deny\"" );
                    } else
                        if ( m_decision.value() == 1 )
                        {
                            m_subject_statement.append( "\"Indeterminate\"" );
                        } else
                            if ( m_decision.value() == 2 )
                            {
                                m_subject_statement.append( "\"Permit\"" );
                            }
                } else
                {
                    m_subject_statement.append( " Decision=" );
                    m_subject_statement.append( "\"Deny\"" );
                }
                if ( m_resource != null )
                {
                    m_subject_statement.append( new StringBuffer().append( " Resource=" ).append(
                            iSAMLXMLElement.formatXMLAttribute( m_resource ) ).toString() );
                } else
                {
                    m_subject_statement.append( " Resource=\"\"" );
                }
            }
        }

        m_subject_statement.append( ">\n" );

        if ( getSubjectElement() != null )

        {
            m_subject_statement.append( getSubjectElement().toString() );
        }

        // The body depends on the kind: the attributes, an optional subject locality, or the
        // actions followed by any evidence.
        if ( m_type == iSAMLStatement.Type.AttributeStatement )

        {
            for ( int i = 0; i < m_attributes.size(); i++ )

            {
                iSAMLAttribute tmp_attribute = (iSAMLAttribute) m_attributes.get( i );
                m_subject_statement.append( tmp_attribute.toString() );
            }
        }

        else
            if ( m_type == iSAMLStatement.Type.AuthenticationStatement )
            {
                if ( m_subject_locality != null )

                {
                    m_subject_statement.append( m_subject_locality.toString() );
                }
            } else
                if ( m_type == iSAMLStatement.Type.AuthorizationDecisionStatement )

                {
                    // An authorization decision statement with no action list serialises to an
                    // empty string, discarding the header already built.
                    if ( m_action_list == null )

                    {
                        return new String( "" );
                    }
                    for ( int i = 0; i < m_action_list.size(); i++ )

                    {
                        iSAMLAction tmp_action = (iSAMLAction) m_action_list.get( i );
                        m_subject_statement.append( tmp_action.toString() );
                    }

                    if ( m_evidence_list != null )
                        for ( int i = 0; i < m_evidence_list.size(); i++ )

                        {
                            iSAMLEvidence tmp_evidence = (iSAMLEvidence) m_evidence_list.get( i );
                            m_subject_statement.append( tmp_evidence.toString() );
                        }
                } else
                    if ( m_type == iSAMLStatement.Type.SubjectStatementAbstract )

                    {
                        // The abstract kind likewise serialises to an empty string.
                        return new String( "" );
                    }

        m_subject_statement.append( subjectStatementHeaderEnd );
        return m_subject_statement.toString();
    }
}
