/*
 * Models a SAML subject query of one of three kinds (authentication, authorization decision or
 * attribute) and converts it between a parsed element tree and XML text. The kind is held in the
 * inherited type. parse reads the type and CompletenessSpecifier attributes before the Subject and
 * AttributeDesignator children, so the kind is fixed before any designator is inserted. The insert
 * methods grow lists lazily, accept an item only when the current kind allows it, and set a
 * presence flag that toString later checks. toString writes the subject and then only the children
 * that belong to the current kind.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Builds a SAML SubjectQuery as text; toString starts a new buffer with the open tag and appends the
 * rest to it, so toString may run more than once per instance.
 */
public class iSAMLSubjectQuery extends iSAMLQuery
{
    /**
     * Built once when the class loads, from the protocol namespace prefix. The open tag is left
     * without its closing bracket so that toString can add the type attribute before closing it.
     */
    static String subjectQueryHeaderStart = new StringBuffer().append("<").append(iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX)
        .append("SubjectQuery ").toString();
    static String subjectQueryHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX).append(
            "SubjectQuery>\n").toString();
    /**
     * The attribute designator and evidence flags become true only in the insert methods, at the
     * same time as their list is created or extended, so toString can test a flag and then walk
     * its list.
     */
    private boolean m_attribute_designator_present = false;
    private boolean m_actions_present = false;
    private boolean m_completeness_specifier_present = false;
    private boolean m_evidence_present = false;
    /**
     * Created on the first accepted insert; stays null while nothing has been accepted.
     */
    private LinkedList m_attribute_designator_list = null;
    private LinkedList m_evidence_list = null;
    private String m_resource = null;

    /**
     * Fixes the query kind at construction; the insert methods compare against it to decide what
     * they accept.
     */
    public iSAMLSubjectQuery( iSAMLQuery.Type type )
    {

        super( type );
    }

    public iSAMLSubjectQuery()
    {
    }

    /**
     * Delegates to the subject element returned by getSubjectElement and passes its result back.
     */
    public boolean setNameIdentifier( String name_identifier, String name_qualifier )
    {

        return getSubjectElement().setNameIdentifier( name_identifier, name_qualifier );
    }

    public boolean parse( iSAMLXMLElement element )
    {

        // handle the attributes
        Attributes attributes = element.getAttributes();

        if ( attributes != null )
        {
            String attrLocalName, value;

            for ( int i = 0; i < attributes.getLength(); i++ )
            {
                // Attributes are matched on their local name only. Values other than the listed
                // ones leave the type or completeness specifier unchanged.
                attrLocalName = attributes.getLocalName( i );

                if ( attrLocalName.equals( "type" ) )
                {
                    // Plain string comparison: AttributeQueryType selects AttributeQuery, but a
                    // value carrying a namespace prefix matches none of the three branches and the
                    // type is kept.
                    value = new String( attributes.getValue( i ) );
                    if ( value.equals( "AuthenticationQueryType" ) )

                    {
                        setType( iSAMLQuery.Type.AuthenticationQuery );
                    } else
                        if ( value.equals( "AuthorizationDecisionQueryType" ) )

                        {
                            setType( iSAMLQuery.Type.AuthorizationDecisionQuery );
                        } else
                            if ( value.equals( "AttributeQueryType" ) )

                            {
                                setType( iSAMLQuery.Type.AttributeQuery );
                            }
                }

                if ( attrLocalName.equals( "CompletenessSpecifier" ) )

                {
                    value = new String( attributes.getValue( i ) );
                    if ( value.equals( "AllOrNone" ) )

                    {
                        setCompletenessSpecifier( iSAMLQuery.CompletenessSpecifier.AllOrNone );
                    } else
                        if ( value.equals( "Partial" ) )

                        {
                            setCompletenessSpecifier( iSAMLQuery.CompletenessSpecifier.Partial );
                        }
                }
            }
        }

        // handle subject query statement
        List children = element.getChildren();
        iSAMLXMLElement child;

        // Children other than Subject and AttributeDesignator are skipped.
        for ( int i = 0; i < children.size(); i++ )
        {
            child = (iSAMLXMLElement) children.get( i );

            if ( child.getLocalName().equals( "Subject" ) )

            {
                setSubjectElement( getSubjectElement() );
                m_subject_element.parse( child );

            } else
                if ( child.getLocalName().equals( "AttributeDesignator" ) )

                {
                    iSAMLAttributeDesignator attr_des = new iSAMLAttributeDesignator();
                    attr_des.parse( child );
                    // The return value is ignored. Unless the type read above is AttributeQuery,
                    // the parsed designator is dropped.
                    insertAttributeDesignatorElement( attr_des );
                }
        }

        // Always reports success; unrecognised content is skipped rather than rejected.
        return true;
    }

    public void insertSubjectConfirmationMethod( String method )
    {

        getSubjectElement().insertSubjectConfirmationMethod( method );
    }

    public boolean insertAttributeDesignator( String attribute_name, String attribute_name_space )
    {

        // Both parts are required; a null in either returns false and leaves the list untouched.
        if ( attribute_name == null || attribute_name_space == null )
        {
            return false;
        }

        // Designators belong only to attribute queries; for any other kind nothing is stored.
        if ( m_type != iSAMLQuery.Type.AttributeQuery )
        {
            return false;
        }

        iSAMLAttributeDesignator attribute_designator = new iSAMLAttributeDesignator( attribute_name, attribute_name_space );

        if ( m_attribute_designator_list == null )
        {
            m_attribute_designator_list = new LinkedList();
            // On a new list, addFirst and add place the item the same way. Later items go to the
            // end, so insertion order is the output order.
            m_attribute_designator_list.addFirst( attribute_designator );
        } else
        {
            m_attribute_designator_list.add( attribute_designator );
        }

        m_attribute_designator_present = true;
        return true;
    }

    public boolean insertAttributeDesignatorElement( iSAMLAttributeDesignator attribute_designator )
    {

        // Same kind check as insertAttributeDesignator; parse relies on it to drop designators of
        // non-attribute queries.
        if ( m_type != iSAMLQuery.Type.AttributeQuery )
        {
            return false;
        }

        if ( m_attribute_designator_list == null )
        {
            m_attribute_designator_list = new LinkedList();
            m_attribute_designator_list.addFirst( attribute_designator );
        } else
        {
            m_attribute_designator_list.add( attribute_designator );
        }

        m_attribute_designator_present = true;
        return true;
    }

    public boolean insertEvidence( String evidence_value )
    {

        // A null value is rejected before the kind check. Evidence is kept only for authorization
        // decision queries, with each value wrapped in a new iSAMLEvidence.
        if ( evidence_value == null )
        {
            return false;
        } else
            if ( m_type != iSAMLQuery.Type.AuthorizationDecisionQuery )
            {
                return false;
            }

        if ( m_evidence_list == null )
        {
            m_evidence_list = new LinkedList();
            m_evidence_list.addFirst( new iSAMLEvidence( evidence_value ) );
        } else
        {
            m_evidence_list.add( new iSAMLEvidence( evidence_value ) );
        }

        m_evidence_present = true;
        return true;
    }

    public boolean insertAction( String action_value )
    {

        // Puts the kind check in front of the inherited insertAction, which is reached only for
        // authorization decision queries.
        if ( m_type != iSAMLQuery.Type.AuthorizationDecisionQuery )
        {
            return false;
        }

        return super.insertAction( action_value );
    }

    public boolean validateQuery()
    {

        // Performs no checks and reports every query as valid.
        return true;
    }

    /**
     * Appends the type, body and close tag to a new buffer holding the open tag; each type writes
     * only its own children, and an unknown type yields just the open tag.
     */
    public String toString()
    {

        StringBuffer m_subject_query_statement = new StringBuffer( subjectQueryHeaderStart );
        // For an attribute query, the tag so far reads the prefixed SubjectQuery name, a space,
        // then the XSI-prefixed type="AttributeQueryType" with a trailing space.
        if ( m_type == iSAMLQuery.Type.AttributeQuery )
            m_subject_query_statement.append( iSAMLNamespace.XSI_NAMESPACE_PREFIX + "type=\"AttributeQueryType\" " );
        else if ( m_type == iSAMLQuery.Type.AuthorizationDecisionQuery )
            m_subject_query_statement.append( iSAMLNamespace.XSI_NAMESPACE_PREFIX + "type=\"AuthorizationDecisionQueryType\" " );
        else if ( m_type == iSAMLQuery.Type.AuthenticationQuery )
            m_subject_query_statement.append( iSAMLNamespace.XSI_NAMESPACE_PREFIX + "type=\"AuthenticationQueryType\" " );

        if ( m_completeness_specifier_present == false )
        {
            m_subject_query_statement.append( ">\n" );
        }

        if ( m_type == iSAMLQuery.Type.AttributeQuery )

        {
            // With no subject an AttributeQuery serialises to an empty string.
            if ( getSubjectElement() == null )
            {
                return new String( "" );
            }

            m_subject_query_statement.append( getSubjectElement().toString() );
            iSAMLAttributeDesignator tmp_attribute_des;
            // The flag is true only after a designator was inserted, which also guarantees that
            // the list exists.
            if ( m_attribute_designator_present )
            {
                for ( int i = 0; i < m_attribute_designator_list.size(); i++ )

                {
                    tmp_attribute_des = (iSAMLAttributeDesignator) m_attribute_designator_list.get( i );
                    m_subject_query_statement.append( tmp_attribute_des.toString() );
                }
            }

            m_subject_query_statement.append( subjectQueryHeaderEnd );
        }

        else
            if ( m_type == iSAMLQuery.Type.AuthorizationDecisionQuery )
            {
                // Authorization decision and authentication queries tolerate a missing subject and
                // simply omit it.
                if ( getSubjectElement() != null )
                {
                    m_subject_query_statement.append( getSubjectElement().toString() );
                }

                iSAMLAction tmp_action;
                // Actions live in the inherited m_action_list, filled through insertAction. They
                // are written in insertion order, before any evidence.
                if ( m_action_list != null )
                    for ( int i = 0; i < m_action_list.size(); i++ )
                    {
                        tmp_action = (iSAMLAction) m_action_list.get( i );
                        m_subject_query_statement.append( tmp_action.toString() );
                    }

                iSAMLEvidence tmp_evidence;
                if ( m_evidence_present )
                {
                    for ( int i = 0; i < m_evidence_list.size(); i++ )
                    {
                        tmp_evidence = (iSAMLEvidence) m_evidence_list.get( i );
                        m_subject_query_statement.append( tmp_evidence.toString() );
                    }
                }

                m_subject_query_statement.append( subjectQueryHeaderEnd );

            } else
                if ( m_type == iSAMLQuery.Type.AuthenticationQuery )

                {
                    if ( getSubjectElement() != null )
                    {
                        m_subject_query_statement.append( getSubjectElement().toString() );
                    }

                    // The inherited confirmation method is written after the subject, and only
                    // when it is set.
                    if ( m_confirmation_method != null )
                    {
                        m_subject_query_statement.append( m_confirmation_method.toString() );
                    }
                    m_subject_query_statement.append( subjectQueryHeaderEnd );
                }

        return m_subject_query_statement.toString();
    }
}
