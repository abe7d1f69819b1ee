package com.gallerel.security.iSAML;

import com.gallerel.security.common.transport.Request;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.xml.sax.Attributes;

public class iSAMLRequest implements Request  {

    static String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    static String requestHeaderStart = "<" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX + "Request ";

    static String defaultNameSpace = "urn:oasis:names:tc:SAML:1.0:protocol";
    static String defaultDigitalSignature = "http://www.w3.org/2000/09/xmldsig#";
    static String defaultSchemaInstance =
        "http://www.w3.org/2001/XMLSchema-instance";
    static String defaultProtocolSchema = "urn:oasis:names:tc:SAML:1.0:protocol";
    static String defaultAssertionSchema =
        "urn:oasis:names:tc:SAML:1.0:assertion";
    static String itSecSchema =
        "urn:iona:names:tc:ITSEC:1.0:domain_realm_pair";
    /**
     * The quotes are part of the value because toString appends it directly after "MajorVersion=".
     */
    static String defaultMajorVersion = "\"0\"";
    static String defaultMinorVersion = "\"0\"";
    static String defaultSchemaDraft = "cs-sstc-schema-protocol-01.xsd";


    // XML Document information
    private String m_schemaDocument = null;
    private String m_encoding = null;
    private String m_xmlVersion = null;


    private String m_request_id = null;

    private StringBuffer m_request_statement = null;

    private StringBuffer m_issue_instant = null;

    private String m_major_version = null;

    private String m_minor_version = null;

    private boolean m_query_present = false;

    private iSAMLQuery m_query = null;

    private iSAMLAuthenticationQuery m_authentication_query = null;

    private iSAMLAuthorizationDecisionQuery m_authorization_query = null;

    private iSAMLSubjectQuery m_subject_query = null;

    private  iSAMLAssertionIDReference m_assertion_id_query = null;

    private iSAMLAssertionArtifact m_assertion_artifact_query = null;

    private iSAMLAttributeQuery m_attribute_query = null;

    private LinkedList m_respond_with_list = null;


    public iSAMLRequest() {}

    /**
     * Attributes are matched by qualified name, so a prefixed attribute such as "p:RequestID" is
     * not picked up. Only the first recognised child query is parsed and returned, and any later
     * children are ignored. Returns null when no child is a known query.
     */
    public Object parse(iSAMLXMLElement elem) {
        Attributes attributes = elem.getAttributes();
        if (attributes != null) {
            for (int i = 0;i < attributes.getLength();i++) {
                String name = attributes.getQName(i); 
                if (name.equals("RequestID")) {
                    this.setRequestID(attributes.getValue(i));
                }
                else if (name.equals("IssueInstant")) {
                    this.setIssueInstant(attributes.getValue(i));
                }
                else if (name.equals("MajorVersion")) {
                    this.setMajorVersion(attributes.getValue(i));
                }
                else if (name.equals("MinorVersion")) {
                    this.setMinorVersion(attributes.getValue(i));
                }
            }
        }
        List children = elem.getChildren();
        for (int i = 0;i < children.size();i++) {
            iSAMLXMLElement child = (iSAMLXMLElement)children.get(i);
            if (child.getLocalName().equals("AssertionArtifact")) {
                createAssertionArtifact();
                m_assertion_artifact_query.parse(child);
                return m_assertion_artifact_query;
            }
            else if (child.getLocalName().equals("AuthorizationDecisionQuery")) {
                createAuthorizationDecisionQuery();
                m_authorization_query.parse(child);
                return m_authorization_query;
            }
            else if (child.getLocalName().equals("Query")) {
                createQuery();
                m_query.parse(child);
                return m_query;
            }
            else if (child.getLocalName().equals("AuthenticationQuery")) {
                createAuthenticationQuery();
                m_authentication_query.parse(child);
                return m_authentication_query;
            }
            else if (child.getLocalName().equals("AssertionIDReference")) {
                createAssertionIDReference();
                m_assertion_id_query.parse(child);
                return m_assertion_id_query;
            }
            else if (child.getLocalName().equals("SubjectQuery")) {
                createSubjectQuery();
                m_subject_query.parse(child);
                return m_subject_query;
            }
            else if (child.getLocalName().equals("AttributeQuery")) {
                createAttributeQuery();
                m_attribute_query.parse(child);
                return m_attribute_query;
            }
        }
        return (Object)null;
    }

    public iSAMLRequest(String schemaDocument) {
        if(schemaDocument != null) {
            m_schemaDocument = new String(schemaDocument);
        }
    }

    public iSAMLRequest(String XMLVersion, String encoding,
        String schemaDocument)
    {
        if(XMLVersion != null){
            m_xmlVersion = new String(XMLVersion);
        }
        if(encoding != null){
            m_encoding = new String(encoding);
        }
        if(schemaDocument != null){
            m_schemaDocument = new String(schemaDocument);
        }
    }


    /**
     * create a Authentication Query to be put in a Request object
     * @return the created AuthenticationQuery object to be put into the
     * Request object.
     */
    public iSAMLAuthenticationQuery createAuthenticationQuery() {

        /*if a Query element has already been created return (null) */
        if (m_query_present)
            return (iSAMLAuthenticationQuery)null;

        //First time create so set the flag to true
        m_query_present = true;
        // The flag is shared by every createX method. Only the first create on a request succeeds;
        // any later create of any kind returns null and leaves the existing query in place. parse
        // goes through these methods too.
        m_authentication_query = new iSAMLAuthenticationQuery();
        return m_authentication_query;
    }

    /**
     * create a Query object to be put in a Request object
     * @return the created Query object to be put into the
     * Request object.
     */
    public iSAMLQuery createQuery() {

        /*if a Query element has already been created return (null) */
        if (m_query_present)
            return (iSAMLQuery)null;

        //First time create so set the flag to true
        m_query_present = true;
        m_query = new iSAMLQuery();
        return m_query;
    }

    /**
     * create a Authorization Decision Query object to be put in a Request object
     * @return the created AuthorizationDecisionQuery object to be put into the
     * Request object.
     */
    public iSAMLAuthorizationDecisionQuery createAuthorizationDecisionQuery() {

        // check if a query element has already been created
        if (m_query_present)
            return (iSAMLAuthorizationDecisionQuery)null;

        //First time create so set the flag to true
        m_query_present = true;
        m_authorization_query = new iSAMLAuthorizationDecisionQuery();
        return m_authorization_query;
    }

    /**
     * create a iSAMLSubjectQuery object to be put in a Request object
     * @return the created SubjectQuery object to be put into the
     * Request object.
     */

    public iSAMLSubjectQuery createSubjectQuery()
    {
        // check if a query element has already been created
        if (m_query_present)
            return (iSAMLSubjectQuery)null;

        //First time create so set the flag to true
        m_query_present = true;
        m_subject_query = new iSAMLSubjectQuery();
        return m_subject_query;
    }

    /**
     * set an iSAMLSubjectQuery object to be put in a Request object
     */
     public void setSubjectQuery(iSAMLSubjectQuery subq) {
         // Does not set the single-query flag and does not clear other queries. What gets
         // serialized depends on the precedence in toString.
         m_subject_query = subq;
     }

    /**
     * create an Assertion Artifact object to be put in a Request object
     * @return the created Assertion Artifact to be put into the
     * Request object.
     */
    public iSAMLAssertionArtifact createAssertionArtifact() {

        /*if a query element has already been created return (null) */
        if (m_query_present)
            return (iSAMLAssertionArtifact)null;

        //First time create so set the flag to true
        m_query_present = true;
        m_assertion_artifact_query = new iSAMLAssertionArtifact();
        return m_assertion_artifact_query;
    }

    public void setAssertionArtifact(iSAMLAssertionArtifact asa) {
        m_assertion_artifact_query = asa;
    }

    /**
     * create an Assertion ID Reference object to be put in a Request object
     * @return the created Assertion ID Reference to be put into the
     * Request object.
     */
    public iSAMLAssertionIDReference createAssertionIDReference() {

        /*if a query element has already been created return (null) */
        if (m_query_present)
            return (iSAMLAssertionIDReference)null;

        //First time create so set the flag to true
        m_query_present = true;

        m_assertion_id_query = new iSAMLAssertionIDReference();
        return m_assertion_id_query;
    }

    /**
     * create an Assertion ID Reference object with
     * an assertion ID to be put in a Request object
     * @param assertionid ,the assertionid
     * @return the created Assertion ID Reference to be put into the
     * Request object.
     */

    public iSAMLAssertionIDReference createAssertionIDReference(String assertionid) {

        /*if a query element has already been created return (null) */
        if (m_query_present)
            return (iSAMLAssertionIDReference)null;

        //First time create so set the flag to true
        m_query_present = true;
        m_assertion_id_query = new iSAMLAssertionIDReference(assertionid);
        return m_assertion_id_query;
    }

    /**
     * create an Attribute Query object to be put in a Request object
     * @return the created Attribute Query to be put into the
     * Request object.
     */
    public iSAMLAttributeQuery createAttributeQuery() {

        //if a query element has already been created return (null)
        if (m_query_present)
            return (iSAMLAttributeQuery)null;

        //First time create so set the flag to true
        m_query_present = true;

        m_attribute_query = new iSAMLAttributeQuery();
        return m_attribute_query;
    }

    public void setAttributeQuery(iSAMLAttributeQuery attrq) {
        m_attribute_query = attrq;
    }


    /**
     * A null id is ignored and the previous value is kept.
     */
    public void setRequestID (String id) {
        if (m_request_id == null) {
            if (id != null) {
                m_request_id = new String(id);
            }
        }
        else
            if (id != null) {
                m_request_id = id;
            }
    }



    public String getRequestID() {
        return m_request_id;
    }

    public void readRequest(String filename) {
    }

    public boolean validateRequest(String filename) {
        return true;
    }

    public String writeRequest() {
        return this.toString();
    }


    /* inserts an element in the RespondWith list
     * @param elem, the identifier for the element
     * @return boolean, returns true if successful.
     */
    public boolean insertRespondWithElement(String elem) {

        // if list empty create new list and insert element at the beginning.
        if (m_respond_with_list == null){
            m_respond_with_list = new LinkedList();
            m_respond_with_list.addFirst(elem);
        }
        else
            // insert elem into list
            m_respond_with_list.add(elem);
        return true;
    }


    /**
     * return the Issue Instant in the W3C Schema format
     * @return String, return the Isssue Instant
     */
    public String getIssueInstant(){
        //W3C schema issue instant DateTime type
        //format "CCYY-MM-DDTTTTTT"
        //Format is Year-Month-Day T Time 
        StringBuffer xmlIssueInstant= new StringBuffer();

        // retrieve the system time and date;
        ParseDate TimeDate = new ParseDate();

        xmlIssueInstant.append("\"" + TimeDate.getYear());  
        xmlIssueInstant.append("-" + TimeDate.getMonth()); 
        xmlIssueInstant.append("-" + TimeDate.getDay());   
        xmlIssueInstant.append("T" + TimeDate.getTime() + "\"");
        return xmlIssueInstant.toString();
    }

    /**
     * Escaping and quoting happen here, at set time. Versions and RequestID are escaped later in
     * toString instead, so do not pass already escaped text to either path.
     */
    public void setIssueInstant(String ii){
        if (ii != null) {
            m_issue_instant = new StringBuffer();
            m_issue_instant.append("\"");
            m_issue_instant.append(escapeXml(ii));
            m_issue_instant.append("\"");
        }
    }

    /**
     * Escapes the five XML special characters so a value cannot break out of its quoted attribute.
     * For example a&"b becomes a&amp;&quot;b. A null value throws, so callers check for null
     * first.
     */
    private static String escapeXml(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Stored as given, and escaped when written in toString.
     */
    public void setMajorVersion(String mv) {
        if (mv != null) {
            m_major_version = mv;
        }
    }

    public String getMajorVersion() {
        return m_major_version ;
    }
    public String getMinorVersion() {
        return m_minor_version ;
    }
    public void setMinorVersion(String mv) {
        if (mv != null) {
            m_minor_version = mv;
        }
    }


    /**
     * set the Issue Instant with system time
     *
     * format "CCYY-MM-DDTTTTTT"
     */

    public void setIssueInstant() {
        //W3C schema issue instant DateTime type
        //format "CCYY-MM-DDTTTTTT"
        m_issue_instant = new StringBuffer();

        // retrieve the system time and date;
        ParseDate TimeDate = new ParseDate();

        m_issue_instant.append("\"" + TimeDate.getYear());  
        m_issue_instant.append("-" + TimeDate.getMonth()); 
        m_issue_instant.append("-" + TimeDate.getDay());   
        m_issue_instant.append("T" + TimeDate.getTime() + "\"");
    }


    /**
     * Rebuilds the whole document on every call. When no RequestID is set, each call produces a
     * new random one, so two calls on the same object give different ids. The first call also
     * fixes the IssueInstant, and later calls reuse it.
     */
    public String toString() {

        // construct the Request
        m_request_statement = new StringBuffer(xmlHeader);
        m_request_statement.append(requestHeaderStart);

        // set the Schema document here

        m_request_statement.append(" \nxmlns=" + "\"" + defaultNameSpace + "\" ");
        m_request_statement.append(" \nxmlns:ds=" + "\"" + defaultDigitalSignature + "\" ");
        m_request_statement.append(" \nxmlns:" + iSAMLNamespace.PROTOCOL_NAMESPACE_NAME
            + "=" + "\"" + defaultProtocolSchema + "\" ");
        m_request_statement.append(" \nxmlns:" + iSAMLNamespace.ASSERTION_NAMESPACE_NAME
            + "=" + "\"" + defaultAssertionSchema + "\" ");
        m_request_statement.append(" \nxmlns:" + iSAMLNamespace.IT_SEC_NAMESPACE_NAME
            + "=" + "\"" + itSecSchema + "\" ");
        m_request_statement.append(" \nxmlns:" + iSAMLNamespace.XSI_NAMESPACE_NAME
            + "=" + "\"" + defaultSchemaInstance + "\" ");
        m_request_statement.append(" \n"+ iSAMLNamespace.XSI_NAMESPACE_PREFIX + "schemaLocation" + "=" + "\"" +
            defaultProtocolSchema + " ");
        m_request_statement.append(defaultSchemaDraft + "\" \n");

        if (m_request_id != null) {
            m_request_statement.append("RequestID=\"" + escapeXml(m_request_id) + "\" ");
        } else {
            // The generated id is not stored. Because it comes from a signed long, it can be
            // negative, for example "-4721", and the attribute is then written with a leading
            // minus sign.
            Long l = new Long(new Random().nextLong());
            String random = l.toString();
            m_request_statement.append("RequestID=\"" + random + "\" ");

        }

        if (m_major_version != null) {
            // The stored value is quoted here, while the default already carries its own quotes.
            m_request_statement.append(" MajorVersion=\"" + escapeXml(m_major_version) + "\"");
        } else {
            m_request_statement.append(" MajorVersion=" + defaultMajorVersion);
        }
        if (m_minor_version != null) {
            m_request_statement.append(" MinorVersion=\"" + escapeXml(m_minor_version) + "\"");
        } else {
            m_request_statement.append(" MinorVersion=" + defaultMinorVersion);
        }


        // This is filled only when nothing was set. After the first serialization the timestamp
        // stays fixed for this object.
        if (m_issue_instant == null) {
            setIssueInstant();
        }
        // m_issue_instant already holds its surrounding quotes, so it is appended straight after
        // the equals sign.
        m_request_statement.append(" IssueInstant=" + m_issue_instant.toString() + ">");

        // loop over respond_with list and insert all elements
        if (m_respond_with_list != null) {
            for (int j = 0; j < m_respond_with_list.size(); j++) {
                // RespondWith values are written without escaping, after a single space. A null
                // entry becomes an empty <RespondWith/> element.
                m_request_statement.append("<RespondWith");
                String temp = (String)m_respond_with_list.get(j);
                if(temp != null) {
                    m_request_statement.append("> " + temp);
                    m_request_statement.append("</RespondWith>");
                }
                else {
                    m_request_statement.append("/>");
                }
            }
        }

        // append whichever query element has been created
        if (m_authentication_query != null) {
            m_request_statement.append(m_authentication_query.toString());
        } else if (m_query != null) {
            m_request_statement.append(m_query.toString());
        } else if (m_authorization_query != null) {
            m_request_statement.append(m_authorization_query.toString());
        } else if (m_subject_query != null) {
            m_request_statement.append(m_subject_query.toString());
        } else if (m_attribute_query != null) {
            m_request_statement.append(m_attribute_query.toString());
        } else if (m_assertion_artifact_query != null) {
            m_request_statement.append(m_assertion_artifact_query.toString());
        } else if (m_assertion_id_query != null)
            m_request_statement.append(m_assertion_id_query.toString());


        m_request_statement.append("</" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX + "Request>\n");

        return m_request_statement.toString();
    }

    /**
     * Set the Authentication Query.
     * @param AuthQuery , Authentication Query to be put into the
     * Request object.
     */
    public void setAuthenticationQuery( iSAMLAuthenticationQuery AuthQuery) {
        m_authentication_query = AuthQuery;
        return;
    }

    /**
     * Set the Authorization Decision Query.
     * @param AuthDecQuery , Authorization Decision Query to be 
     * put into the Request object.
     */
    public void setAuthorizationDecisionQuery( iSAMLAuthorizationDecisionQuery AuthDecQuery) {
        m_authorization_query = AuthDecQuery;
        return;
    }

    /**
     * Transport parameters for sending this request. Only the content type is supplied.
     */
    public HashMap getParameters() {
        HashMap ret = new HashMap();
        ret.put("content-type", "application/saml+xml");
        return ret;
    }

    /**
     * Same as toString, so an unset RequestID is regenerated on each call.
     */
    public String getContent() {
        return this.toString();
    }

}
