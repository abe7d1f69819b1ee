/*
 * Holds a SAML 1.0 protocol Response, meaning a status and an optional assertion plus header
 * attributes, and turns it into XML or fills it from a parsed element tree. parse sets the header
 * values through the setters and builds the status and assertion objects from child elements.
 * toString rebuilds the whole document on each call, writing the status and then the assertion,
 * each through its own toString. Attribute values set through setters are escaped when written,
 * while the issue instant is escaped when stored.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * A class to print out an SAML response. It contains the Response request
 * and its subfields (e.g. assertion). toString writes the response out as XML;
 * parse fills it in from a parsed XML element.
 */

public class iSAMLResponse{
    // SAML protocol schema tags
    static String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    /**
     * Fragments joined by toString. The version defaults already include their double quotes.
     */
    static String responseHeaderStart = "<samlp:Response ";
    static String defaultNameSpace = "urn:oasis:names:tc:SAML:1.0:protocol";
    static String defaultDigitalSignature = "http://www.w3.org/2000/09/xmldsig#";
    static String defaultSchemaInstance =   "http://www.w3.org/2001/XMLSchema-instance";
    static String defaultProtocolSchema = "urn:oasis:names:tc:SAML:1.0:protocol";
    static String defaultAssertionSchema = "urn:oasis:names:tc:SAML:1.0:assertion";
    static String defaultMajorVersion = "\"0\"";
    static String defaultMinorVersion = "\"0\"";
    static String defaultSchemaDraft = "cs-sstc-schema-protocol-01.xsd";

    private StringBuffer m_issue_instant = null;
    private String m_issuer = null;
    private String m_assertion_id = null;
    private String m_major_version = null;
    private String m_minor_version = null;
    private String m_in_response_to = null;
    private String m_response_id = null;
    private String m_recipient = null;

    private iSAMLStatus m_status = null;
    private iSAMLAssertion m_assertion = null;

    /**
     * Set when an assertion is parsed or set. toString writes the assertion only when this is true
     * and m_assertion is non-null.
     */
    private boolean m_assertion_present = false;

    private StringBuffer m_response_statement = null;

    public iSAMLResponse(){

    }

    /**
     * Starts the response with a status built from the given code value.
     */
    public iSAMLResponse(iSAMLStatusCode.Value value){
        m_status = new iSAMLStatus(value);
    }

    /**
     * Root attributes are read only when the element is named samlp:Response; the children are
     * scanned in either case. A Status child is parsed and the scan goes on. The first Assertion
     * child is parsed, stored and returned at once. In every other case the element passed in is
     * returned.
     */
    public Object parse(iSAMLXMLElement element){
        if(element.getQName().equals("samlp:Response")){
            Attributes attributes = element.getAttributes();
            if(attributes != null){
                for(int i=0; i < attributes.getLength(); i++){
                    String qName = attributes.getQName(i);

                    if(qName.equals("ResponseID")){
                        setResponseID(attributes.getValue(i));
                    } else if(qName.equals("InResponseTo")){
                        setInResponseTo(attributes.getValue(i));
                    } else if(qName.equals("Recipient")){
                        setRecipient(attributes.getValue(i));
                    } else if(qName.equals("IssueInstant")){
                        setIssueInstant(attributes.getValue(i));
                    } else if(qName.equals("MajorVersion")){
                        setMajorVersion(attributes.getValue(i));
                    } else if (qName.equals("MinorVersion")){
                        setMinorVersion(attributes.getValue(i));
                    }
                }
            }
        }
        List children = element.getChildren();
        if(children != null){
            for (int i =0; i < children.size(); i++){
                iSAMLXMLElement child = (iSAMLXMLElement) children.get(i);
                // Returning here means nothing after the first assertion is read, including a
                // later Status.
                if(child.getQName().equals("saml:Assertion")){
                    m_assertion = createAssertion();
                    m_assertion.parse(child);
                    m_assertion_present = true;
                    return m_assertion;
                } else if(child.getQName().equals("samlp:Status")){
                    // A Status child replaces any existing status with a newly parsed one.
                    m_status = new iSAMLStatus();
                    m_status.parse(child);
                }
            }
        } else {
            return element;
        }
        return element;
    }

    /**
     * Updates the existing status in place, or creates one when none exists yet.
     */
    public void setStatusCode(iSAMLStatusCode.Value code){
        if(m_status != null){
            m_status.setStatusCodeValue(code);
        } else {
            m_status = new iSAMLStatus(code);
        }
    }

    public void setResponseID(String ID){
        if(ID != null){
            m_response_id = ID;
        }
    }

    public void setRecipient(String recipient){
        if(recipient != null){
            m_recipient = new String(recipient);
        }
    }

    public String getRecipient(){
        return m_recipient;
    }

    public void setInResponseTo(String responseTo){
        if(responseTo != null){
            m_in_response_to = responseTo;
        }
    }

    public void setMajorVersion(String version){
        if(version != null){
            m_major_version =  version;
        }
    }

    public void setMinorVersion(String version){
        if(version != null){
            m_minor_version = version;
        }
    }

    public void setAssertionID(String assertionID){
        if(assertionID != null){
            m_assertion_id = assertionID;
        }
    }

    /**
     * For null it returns false and keeps the previous issuer; otherwise it stores a copy and
     * returns true.
     */
    public boolean setIssuer(String issuer){
        if(issuer == null)
            return false;

        m_issuer = new String(issuer);
        return true;
    }

    /**
     * Stored escaped and wrapped in quotes, so toString appends it as is. For example, a&b is
     * stored as "a&amp;b". Null keeps the previous value.
     */
    public void setIssueInstant(String DateTime){
        if(DateTime != null){
            m_issue_instant = new StringBuffer();
            m_issue_instant.append("\"");
            m_issue_instant.append(escapeAttribute(DateTime));
            m_issue_instant.append("\"");
        }
    }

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
     * Stamps the current time as a quoted year-month-day, 'T', time value. toString calls it only
     * while no instant is stored, so the first stamp is reused afterwards.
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
     * Returns a new assertion without storing it; pass it to setAssertion to include it in the
     * response.
     */
    public iSAMLAssertion createAssertion(){
        return new iSAMLAssertion();
    }

    /**
     * Returns false only when the present flag is set while the field is null. In every other case
     * it replaces the assertion, null included, and marks it present. Because toString also checks
     * for null, setting null leaves the assertion out of the output.
     */
    public boolean setAssertion(iSAMLAssertion assertion){
        if(m_assertion_present == true && m_assertion == null){
            return false;
        } else {
            m_assertion = assertion;
            m_assertion_present = true;
        }
        return true;
    }

    public iSAMLStatus getStatusCode(){
        return m_status;
    }

    /**
     * Rebuilds the document on each call, replacing m_response_statement. The version attributes
     * come from the pre-quoted defaults, so they read "0". ResponseID, InResponseTo and Recipient
     * are written as empty strings when unset, and Recipient closes the start tag. The status and
     * then the assertion follow, when present.
     */
    public String toString(){

            m_response_statement  = new StringBuffer(xmlHeader);
            m_response_statement.   append(responseHeaderStart);
            m_response_statement.   append(new StringBuffer().append(" \nxmlns=\"").append(defaultNameSpace).append("\" ").toString());
            m_response_statement.   append(new StringBuffer().append(" \nxmlns:ds=\"").append(defaultDigitalSignature).append("\" ").toString());
            m_response_statement.   append(new StringBuffer().append(" \nxmlns:samlp=\"").append(defaultProtocolSchema).append("\" ").toString());
            m_response_statement.   append(new StringBuffer().append(" \nxmlns:saml=\"").append(defaultAssertionSchema).append("\" ").toString());
            m_response_statement.   append(new StringBuffer().append(" \nxmlns:xsi=\"").append(defaultSchemaInstance).append("\" ").toString());
            m_response_statement.   append(new StringBuffer().append(" \nxsi:schemaLocation=\"").append(defaultProtocolSchema).append(" ").toString());
            m_response_statement.   append(new StringBuffer().append(defaultSchemaDraft).append("\" \n").toString());

            m_response_statement.   append(new StringBuffer().append(" MajorVersion=").append(defaultMajorVersion).toString());
            m_response_statement.   append(new StringBuffer().append(" MinorVersion=").append(defaultMinorVersion).toString());

            // The first call with no instant stores one as a side effect, so later calls repeat
            // the same value.
            if (m_issue_instant == null){
                setIssueInstant();
            }
            m_response_statement.   append(new StringBuffer().append(" IssueInstant=").append(m_issue_instant.toString()).toString());

            if(m_response_id != null){
                m_response_statement.append(new StringBuffer().append(" ResponseID=\"").append(escapeAttribute(m_response_id)).append("\" ").toString());
            } else {
                m_response_statement.append(" ResponseID=\"\" ");
            }

            if(m_in_response_to != null){
                m_response_statement.append(new StringBuffer().append(" InResponseTo=\"").append(escapeAttribute(m_in_response_to)).append("\"").toString());
            } else {
                m_response_statement.append(" InResponseTo=\"\"");
            }

            if(m_recipient != null){
                m_response_statement.append(new StringBuffer().append(" Recipient=\"").append(escapeAttribute(m_recipient)).append("\" >\n").toString());
            } else {
                m_response_statement.append(" Recipient=\"\" >\n");
            }

            if(m_status != null){
                m_response_statement.append(m_status.toString());
            }

            if(m_assertion_present == true && m_assertion != null){
                m_response_statement.append(m_assertion.toString());
            }

            m_response_statement.append("</samlp:Response>\n");

            return m_response_statement.toString();
    }
}
