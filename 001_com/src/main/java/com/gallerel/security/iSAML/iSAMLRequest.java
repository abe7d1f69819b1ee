/*
 * Turns a SAML 1.0 protocol Request into XML text, and fills one in from a parsed element tree.
 * Callers set the ID, versions, issue instant and RespondWith entries, then attach at most one
 * query. The query comes either from a create* method, which is blocked once any query exists, or
 * from a set* method, which only flags its own kind. toString puts together the whole document on
 * each call: header, attributes, RespondWith entries, and then only the first flagged query in a
 * fixed priority order. writeRequest and getContent return that text, and getParameters supplies
 * the transport headers.
 */
package com.gallerel.security.iSAML;

import com.gallerel.security.transport.Request;

import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.xml.sax.Attributes;

/**
 * A class to print out a SAML request. It contains the request
 * and its subfields (e.g. query). writeRequest writes the request out as XML;
 * parse fills it in from a parsed XML element.
 */


public class iSAMLRequest implements Request{
    /**
     * Static fragments joined together by toString. The two version defaults already hold their
     * double quotes, so toString appends them without adding any.
     */
    static String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    static String requestHeaderStart = "<samlp:Request ";
    static String defaultNameSpace = "urn:oasis:names:tc:SAML:1.0:protocol";
    static String defaultDigitalSignature = "http://www.w3.org/2000/09/xmldsig#";
    static String defaultSchemaInstance =   "http://www.w3.org/2001/XMLSchema-instance";
    static String defaultProtocolSchema = "urn:oasis:names:tc:SAML:1.0:protocol";
    static String defaultAssertionSchema = "urn:oasis:names:tc:SAML:1.0:assertion";
    static String defaultMajorVersion = "\"0\"";
    static String defaultMinorVersion = "\"0\"";
    static String defaultSchemaDraft = "cs-sstc-schema-protocol-01.xsd";

    /**
     * One flag per query kind. toString checks them in a fixed order and writes only the first one
     * that is true, so if set* methods flag several kinds, the later ones in that order are left
     * out.
     */
    private boolean m_query_request = false;
    private boolean m_authentication_query_request = false;
    private boolean m_authorization_query_request = false;
    private boolean m_attribute_query_request = false;
    private boolean m_subject_query_request = false;
    private boolean m_assertion_artifact_query_request = false;
    private boolean m_assertion_id_query_request = false;

    private String m_schemaDocument = null;
    private String m_encoding = null;
    private String m_xmlVersion = null;
    private String m_request_id = null;

    private StringBuffer m_request_statement = null;
    private StringBuffer m_issue_instant = null;
    private String m_major_version = null;
    private String m_minor_version = null;

    /**
     * Guard shared by every create* method. Once any of them has run it stays true, and each later
     * create* call returns null without changing state. The set* methods neither read nor change
     * it.
     */
    private boolean m_query_present = false;

    private iSAMLQuery                        m_query = null;
    private iSAMLAuthenticationQuery          m_authentication_query = null;
    private iSAMLAuthorizationDecisionQuery   m_authorization_query = null;
    private iSAMLSubjectQuery                 m_subject_query = null;
    private iSAMLAssertionIDReference         m_assertion_id_query = null;
    private iSAMLAssertionArtifact            m_assertion_artifact_query = null;
    private iSAMLAttributeQuery               m_attribute_query = null;

    /**
     * Created by insertRespondWithElement on its first call; until then it stays null and toString
     * writes no RespondWith entries.
     */
    private LinkedList m_respond_with_list = null;



    public iSAMLRequest(){};

    /**
     * Reads the RequestID, IssueInstant, MajorVersion and MinorVersion attributes and ignores any
     * others. It then walks the children in order and gives the first one with a recognised
     * qualified name to a new query object of the matching kind, made through the create* methods.
     * That object is returned. Children with other names are skipped, and if none match the result
     * is null.
     */
    public  Object parse(iSAMLXMLElement element){
        Attributes attributes = element.getAttributes();
        if(attributes != null){
            for(int i=0; i < attributes.getLength(); i++){
                String qName = attributes.getQName(i);
                if(qName.equals("RequestID")){
                    setRequestID(attributes.getValue(i));
                } else if (qName.equals("IssueInstant")){
                    setIssueInstant(attributes.getValue(i));
                } else if(qName.equals("MajorVersion")){
                    setMajorVersion(attributes.getValue(i));
                } else if(qName.equals("MinorVersion")){
                    setMinorVersion(attributes.getValue(i));
                }
            }
        }
        List children = element.getChildren();
        for(int i = 0; i < children.size(); i++){
            iSAMLXMLElement child = (iSAMLXMLElement)children.get(i);
            // Each branch returns at once, so at most one query child is read. Names are matched
            // exactly with their prefix, so the same element under another namespace prefix is not
            // recognised.
            if(child.getQName().equals("samlp:AssertionArtifact")){
                createAssertionArtifact();
                m_assertion_artifact_query.parse(child);
                return m_assertion_artifact_query;
            } else if (child.getQName().equals("samlp:AuthorizationDecisionQuery")){
                createAuthorizationDecisionQuery();
                m_authorization_query.parse(child);
                return m_authorization_query;
            } else if (child.getQName().equals("samlp:Query")){
                createQuery();
                m_query.parse(child);
                return m_query;
            } else if (child.getQName().equals("samlp:AuthenticationQuery")){
                createAuthenticationQuery();
                m_authentication_query.parse(child);
                return m_authentication_query;
            } else if (child.getQName().equals("saml:AssertionIDReference")){
                createAssertionIDReference();
                m_assertion_id_query.parse(child);
                return m_assertion_id_query;
            } else if (child.getQName().equals("samlp:SubjectQuery")){
                createSubjectQuery();
                m_subject_query.parse(child);
                return m_subject_query;
            } else if (child.getQName().equals("samlp:AttributeQuery")){
                createAttributeQuery();
                m_attribute_query.parse(child);
                return m_attribute_query;
            }
        }
        return null;
    }

    public iSAMLRequest(String schemaDocument){
        if(schemaDocument != null){
            m_schemaDocument = new String(schemaDocument);
        }
    }

    public iSAMLRequest(String xmlVersion, String encoding, String schemaDocument){
        if(xmlVersion != null){
            m_xmlVersion = new String(xmlVersion);
        }

        if(encoding != null){
            m_encoding = new String(encoding);
        }

        if(schemaDocument != null){
            m_schemaDocument = new String(schemaDocument);
        }
    }

    /**
     * Same pattern in every create* method: set this kind's flag and m_query_present, then store
     * and return a new empty query. Once any query exists it returns null instead. For example,
     * createQuery() after createAuthenticationQuery() yields null and keeps the authentication
     * query.
     */
    public  iSAMLAuthenticationQuery createAuthenticationQuery(){
        if(m_query_present == true)
            return null;

        m_authentication_query_request = true;
        m_query_present = true;
        m_authentication_query = new iSAMLAuthenticationQuery();
        return m_authentication_query;
    }

    public iSAMLQuery createQuery(){
        if(m_query_present == true)
            return null;

        m_query_request = true;
        m_query_present = true;
        m_query = new iSAMLQuery();
        return m_query;
    }


    public iSAMLAuthorizationDecisionQuery createAuthorizationDecisionQuery(){
        if(m_query_present == true)
            return null;

        m_authorization_query_request = true;
        m_query_present = true;
        m_authorization_query = new iSAMLAuthorizationDecisionQuery();
        return m_authorization_query;
    }

    public iSAMLSubjectQuery createSubjectQuery(){
        if(m_query_present == true)
            return null;

        m_subject_query_request = true;
        m_query_present = true;
        m_subject_query = new iSAMLSubjectQuery();
        return m_subject_query;
    }

    /**
     * Unlike createSubjectQuery, this replaces the stored query and sets the flag from whether the
     * argument is null, leaving m_query_present alone. Passing null therefore drops the subject
     * query from the output.
     */
    public void setSubjectQuery(iSAMLSubjectQuery query){
        m_subject_query = query;
        m_subject_query_request = (query != null);
    }

    public iSAMLAssertionArtifact createAssertionArtifact(){
        if(m_query_present == true)
            return null;

        m_assertion_artifact_query_request = true;
        m_query_present = true;
        m_assertion_artifact_query = new iSAMLAssertionArtifact();
        return m_assertion_artifact_query;
    }

    public void setAssertionArtifact(iSAMLAssertionArtifact artifact){
        m_assertion_artifact_query = artifact;
        m_assertion_artifact_query_request = (artifact != null);
    }

    public iSAMLAssertionIDReference createAssertionIDReference(){
        if(m_query_present == true)
            return null;

        m_assertion_id_query_request = true;
        m_query_present = true;
        m_assertion_id_query = new iSAMLAssertionIDReference();
        return m_assertion_id_query;
    }

    /**
     * Same as the no-argument form, but the given id goes to the new reference object.
     */
    public iSAMLAssertionIDReference createAssertionIDReference(String id){
        if(m_query_present == true)
            return null;

        m_assertion_id_query_request = true;
        m_query_present = true;
        m_assertion_id_query = new iSAMLAssertionIDReference(id);
        return m_assertion_id_query;
    }

    public  iSAMLAttributeQuery createAttributeQuery(){
        if(m_query_present == true)
            return null;

        m_attribute_query_request = true;
        m_query_present = true;
        m_attribute_query = new iSAMLAttributeQuery();
        return m_attribute_query;
    }

    public void setAttributeQuery(iSAMLAttributeQuery attribute){
        m_attribute_query = attribute;
        m_attribute_query_request = (attribute != null);
    }


    /**
     * Null leaves the current ID in place. Otherwise the given value becomes the ID: a copy on the
     * first call, the value itself afterwards.
     */
    public void setRequestID(String requestID){
        if(m_request_id == null){
            if(requestID !=null){
                m_request_id = new String(requestID);
            }
        } else {
            if (requestID != null){
                m_request_id = requestID;
            }
        }
    }

    public String getRequestID(){
        return m_request_id;
    }

    public void readRequest(String request){}

    public boolean validateRequest(String schema){
        return true;
    }

    public String writeRequest(){
        return toString();
    }

    /**
     * Appends in call order; the first insert also creates the list. It always returns true.
     * toString later writes each entry as its own RespondWith element, in this order.
     */
    public boolean insertRespondWithElement(String element){
        if (m_respond_with_list == null){
            m_respond_with_list = new LinkedList();
            m_respond_with_list.addFirst(element);
        } else {
            m_respond_with_list.add(element);
        }
        return true;
    }

    /**
     * Builds a fresh quoted timestamp from ParseDate on each call, without reading or setting
     * m_issue_instant, so it can differ from the instant toString writes. The shape is quote,
     * year, '-', month, '-', day, 'T', time, quote.
     */
    public String getIssueInstant(){
        StringBuffer issueInstant = new StringBuffer();

        ParseDate date = new ParseDate();

        issueInstant.append(new StringBuffer().append("\"").append(date.getYear()).toString());
        issueInstant.append(new StringBuffer().append("-").append(date.getMonth()).toString());
        issueInstant.append(new StringBuffer().append("-").append(date.getDay()).toString());
        issueInstant.append(new StringBuffer().append("T").append(date.getTime()).append("\"").toString());
        return issueInstant.toString();
    }

    /**
     * Stores the value escaped and wrapped in double quotes, ready for toString to append after
     * IssueInstant=. For example, a<b is stored as "a&lt;b" with the quotes included. Null keeps
     * the previous instant.
     */
    public void setIssueInstant(String DateTime){
        if(DateTime != null){
            m_issue_instant = new StringBuffer();
            m_issue_instant.append("\"");
            m_issue_instant.append(escapeAttribute(DateTime));
            m_issue_instant.append("\"");
        }
    }

    /**
     * Replaces the five XML special characters with their entity forms and copies every other
     * character unchanged. For example, x"&y becomes x&quot;&amp;y. value must not be null, since
     * its length is read first.
     */
    private static String escapeAttribute(String value){
        StringBuffer out = new StringBuffer(value.length());
        for(int i = 0; i < value.length(); i++){
            char c = value.charAt(i);
            switch(c){
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Null is ignored. The raw value is kept unescaped and is only escaped and quoted when
     * toString writes it.
     */
    public void setMajorVersion(String version){
        if(version != null){
            m_major_version = version;
        }
    }

    public String getMajorVersion(){
        return m_major_version;
    }

    public String getMinorVersion(){
        return m_minor_version;
    }

    public void setMinorVersion(String version){
        if(version != null){
            m_minor_version = version;
        }
    }

    /**
     * Stamps the current time in the same quoted shape as getIssueInstant and stores it. toString
     * calls this only while no instant is stored, so once stamped, the same instant is reused by
     * later calls.
     */
    public void setIssueInstant(){

        m_issue_instant = new StringBuffer();

        ParseDate date = new ParseDate();

        m_issue_instant.append(new StringBuffer().append("\"").append(date.getYear()).toString());
        m_issue_instant.append(new StringBuffer().append("-").append(date.getMonth()).toString());
        m_issue_instant.append(new StringBuffer().append("-").append(date.getDay()).toString());
        m_issue_instant.append(new StringBuffer().append("T").append(date.getTime()).append("\"").toString());
    }

    /**
     * Rebuilds the document from the start on every call, replacing m_request_statement. The order
     * is: XML declaration; Request start tag with namespace and schemaLocation attributes;
     * RequestID; versions; IssueInstant, which closes the start tag; RespondWith entries; at most
     * one query; end tag.
     */
    public String toString(){

        m_request_statement     = new StringBuffer(xmlHeader);
        m_request_statement.     append(requestHeaderStart);
        m_request_statement.     append(new StringBuffer().append(" \nxmlns=\"").append(defaultNameSpace).append("\" ").toString());
        m_request_statement.     append(new StringBuffer().append(" \nxmlns:ds=\"").append(defaultDigitalSignature).append("\" ").toString());
        m_request_statement.     append(new StringBuffer().append(" \nxmlns:samlp=\"").append(defaultProtocolSchema).append("\" ").toString());
        m_request_statement.     append(new StringBuffer().append(" \nxmlns:saml=\"").append(defaultAssertionSchema).append("\" ").toString());
        m_request_statement.     append(new StringBuffer().append(" \nxmlns:xsi=\"").append(defaultSchemaInstance).append("\" ").toString());
        m_request_statement.     append(new StringBuffer().append(" \nxsi:schemaLocation=\"").append(defaultProtocolSchema).append(" ").toString());
        m_request_statement.     append(new StringBuffer().append(defaultSchemaDraft).append("\" \n").toString());

        if (m_request_id != null){
            m_request_statement.append(new StringBuffer().append("RequestID=\"").append(escapeAttribute(m_request_id)).append("\" ").toString());
        } else {
            // no request ID set, so generate a random one
            Random rand = new Random();
            // The generated ID is not stored, so each call made while no ID is set writes a
            // different RequestID.
            String randomId =  Long.toString(rand.nextLong());
            m_request_statement.append(new StringBuffer().append("RequestID=\"").append(randomId).append("\" ").toString());
        }

        // A set version is escaped and quoted here. Otherwise the pre-quoted default is used,
        // giving MajorVersion="0".
        if (m_major_version != null){
            m_request_statement.append(new StringBuffer().append(" MajorVersion=\"").append(escapeAttribute(m_major_version)).append("\"").toString());
        } else {
            m_request_statement.append(new StringBuffer().append(" MajorVersion=").append(defaultMajorVersion).toString());
        }

        if (m_minor_version != null){
            m_request_statement.append(new StringBuffer().append(" MinorVersion=\"").append(escapeAttribute(m_minor_version)).append("\"").toString());
        } else {
            m_request_statement.append(new StringBuffer().append(" MinorVersion=").append(defaultMinorVersion).toString());
        }

        // The first call with no instant stores one as a side effect, which fixes it for later
        // calls.
        if (m_issue_instant == null){
            setIssueInstant();
        }
        // The stored instant already carries its quotes, and the '>' added here ends the Request
        // start tag.
        m_request_statement.append(new StringBuffer().append(" IssueInstant=").append(m_issue_instant.toString()).append(">").toString());

        if(m_respond_with_list != null){
            // Entries A then B produce <RespondWith> A</RespondWith><RespondWith> B</RespondWith>,
            // written as given without escaping.
            for(int i=0; i < m_respond_with_list.size(); i++){
                m_request_statement.append("<RespondWith");
                String element = new String((String)m_respond_with_list.get(i));
                if(element != null){
                    m_request_statement.append(new StringBuffer().append("> ").append(element).toString());
                    m_request_statement.append("</RespondWith>");
                } else{
                    m_request_statement.append("/>");
                }
            }
        }

        // When several flags are set, the priority is: authentication, generic query,
        // authorization decision, subject, attribute, artifact, ID reference. The chosen query
        // object writes its own XML through its toString.
        if(m_authentication_query_request == true){
            m_request_statement.append(m_authentication_query.toString());
        }
        else if ( m_query_request == true){
            m_request_statement.append(m_query.toString());
        }
        else if ( m_authorization_query_request == true){
            m_request_statement.append(m_authorization_query.toString());
        }
        else if (m_subject_query_request == true){
            m_request_statement.append(m_subject_query.toString());
        }
        else if (m_attribute_query_request == true){
            m_request_statement.append(m_attribute_query.toString());
        }
        else if (m_assertion_artifact_query_request == true){
            m_request_statement.append(m_assertion_artifact_query.toString());
        }
        else if (m_assertion_id_query_request == true){
            m_request_statement.append(m_assertion_id_query.toString());
        }
        m_request_statement.append("</samlp:Request>\n");
        return m_request_statement.toString();
    }

    public void setAuthenticationQuery(iSAMLAuthenticationQuery query){
        m_authentication_query = query;
        m_authentication_query_request = (query != null);
    }

    public void setAuthorizationDecisionQuery(iSAMLAuthorizationDecisionQuery query){
        m_authorization_query = query;
        m_authorization_query_request = (query != null);
    }

    /**
     * Transport headers: a fixed SAML content type, the local host as rendered by
     * InetAddress.toString, and the current time from Date.toString. If the host lookup throws,
     * the host key is simply absent.
     */
    public HashMap getParameters(){
        HashMap map = new HashMap();
        map.put("content-type","application/saml+xml");
        try {
            map.put("host",InetAddress.getLocalHost().toString());
        } catch (Exception e){
        }
        Date date = new Date();
        map.put("date", date.toString());
        return map;
    }

    /**
     * Body for the transport, the same as writeRequest. Each call regenerates the XML, including a
     * new random RequestID when none is set.
     */
    public String getContent(){
        return toString();
    }
}
