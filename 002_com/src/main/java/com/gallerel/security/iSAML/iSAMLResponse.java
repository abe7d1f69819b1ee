/*
 * Builds and reads a SAML 1.0 protocol Response as hand-assembled XML text. parse copies the
 * attributes of a Response element into the fields through the setters, then walks the child
 * elements, filling the status and stopping at the first assertion. toString writes those fields
 * back out, filling in defaults for unset versions and issue instant and empty values for missing
 * IDs. m_assertion_present and m_assertion together decide whether an assertion is written. The
 * status is written before the assertion.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLResponse  {

    static String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

    static String responseHeaderStart = "<" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX + "Response ";

    static String defaultNameSpace = "urn:oasis:names:tc:SAML:1.0:protocol";
    static String defaultDigitalSignature = "http://www.w3.org/2000/09/xmldsig#";
    static String defaultSchemaInstance =
        "http://www.w3.org/2001/XMLSchema-instance";
    static String defaultProtocolSchema = "urn:oasis:names:tc:SAML:1.0:protocol";
    static String defaultAssertionSchema =
        "urn:oasis:names:tc:SAML:1.0:assertion";
    /**
     * The default versions keep their surrounding quotes, so toString appends them directly after
     * the equals sign.
     */
    static String defaultMajorVersion = "\"0\"";
    static String defaultMinorVersion = "\"0\"";
    static String defaultSchemaDraft = "cs-sstc-schema-protocol-01.xsd";

    /**
     * Held already quoted and escaped, so toString appends it as is; for example input a"b is
     * stored as "a&quot;b" with the outer quotes.
     */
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
     * Set once an assertion is parsed or passed to setAssertion; toString writes the assertion
     * only when this flag is true and m_assertion is non-null.
     */
    private boolean m_assertion_present = false;

    /**
     * Rebuilt from scratch on every toString call.
     */
    private StringBuffer m_response_statement = null;

    public iSAMLResponse() {
    }

    public iSAMLResponse(iSAMLStatusCode.Value code) {
        m_status = new iSAMLStatus(code);

    }

    public Object parse(iSAMLXMLElement elem) {
        // Attributes are read only when the element's local name is Response; the children are
        // walked whatever the name.
        if (elem.getLocalName().equals("Response")) {
            Attributes attributes = elem.getAttributes();
            if (attributes != null) {
                for (int i = 0;i < attributes.getLength();i++) {
                    String name = attributes.getQName(
                        i);
                    if (name.equals("ResponseID")) {
                        this.setResponseID(
                            attributes.getValue(i));
                    }
                    else if (name.equals("InResponseTo")) {
                        this.setInResponseTo(
                            attributes.getValue(i));
                    }
                    else if (name.equals("Recipient")) {
                            this.setRecipient(
                                attributes.getValue(i));
                        }
                    else if (name.equals("IssueInstant")) {
                        this.setIssueInstant(
                            attributes.getValue(i));
                    }
                    else if (name.equals("MajorVersion")) {
                        this.setMajorVersion(
                            attributes.getValue(
                            i));
                    }
                    else if (name.equals("MinorVersion")) {
                        this.setMinorVersion(
                            attributes.getValue(
                            i));
                    }

                }
            }
        }
        // A Status child replaces any earlier status. The first Assertion child returns at once,
        // so later children, including a Status after it, are not parsed.
        List children = elem.getChildren();
        if (children != null) {
            for (int i = 0;i < children.size();i++) {
                iSAMLXMLElement child = (iSAMLXMLElement)children.get(i);
                if (child.getLocalName().equals("Assertion")) {
                    m_assertion = createAssertion();
                    m_assertion.parse(child);
                    m_assertion_present = true;
                    return m_assertion;
                }
                else if (child.getLocalName().equals("Status")) {
                    m_status = new iSAMLStatus();
                    m_status.parse(child);
                }
            }
        }
        // Without an Assertion child the caller gets the element itself back, not a parsed object.
        return (Object)elem;
    }

    /**
     * Updates the existing status in place, or creates one when none exists yet.
     */
    public void setStatusCode(iSAMLStatusCode.Value code) {
        if (m_status != null)
        m_status.setStatusCodeValue(code);
        else {
            m_status = new iSAMLStatus(code);
        }
    }

    /**
     * Only the message is passed on. When no status exists yet the call has no effect.
     */
    public void setStatusMessage(String message, String language) {
        if (m_status != null) {
            m_status.insertStatusMessage(message);
        }
    }


    public void setResponseID(String id) {
        if (id != null) {
            m_response_id = id;
        }
    }


    public void setRecipient(String recipient) {
        if (recipient != null) {
            m_recipient = new String(recipient);
        }
    }
    public String getRecipient() {
        return m_recipient;
    }

    public void setInResponseTo(String reqid) {
        if (reqid != null) {
            m_in_response_to = reqid;
        }
    }

    public void setMajorVersion(String mv) {
        if (mv != null) {
            m_major_version = mv;
        }
    }

    public void setMinorVersion(String mv) {
        if (mv != null) {
            m_minor_version = mv;
        }
    }

    public void setAssertionID(String ai) {
        if (ai != null) {
            m_assertion_id = ai;
        }
    }

    /**
     * A null issuer returns false and leaves any earlier issuer unchanged.
     */
    public boolean setIssuer(String issuer) {
        if (issuer == null)
            return false;
        else {
            m_issuer = new String(issuer);
            return true;
        }
    }

    public void setIssueInstant(String ii) {
        if (ii != null) {
            m_issue_instant = new StringBuffer();
            m_issue_instant.append("\"");
            m_issue_instant.append(escapeXml(ii));
            m_issue_instant.append("\"");
        }
    }

    /**
     * Replaces the five XML special characters with entities, so a<b becomes a&lt;b. The value
     * must be non-null, which is why every caller checks for null first.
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

        // Builds a quoted year-month-day, T, time string from ParseDate; how each part is padded
        // or formatted depends on ParseDate.
        m_issue_instant.append("\"" + TimeDate.getYear());
        m_issue_instant.append("-" + TimeDate.getMonth());
        m_issue_instant.append("-" + TimeDate.getDay());
        m_issue_instant.append("T" + TimeDate.getTime() + "\"");
    }


    /**
     * Returns a fresh assertion without storing it. A caller building a response must still pass
     * it to setAssertion, while parse stores it itself.
     */
    public iSAMLAssertion createAssertion() {

        return new iSAMLAssertion();
    }

    public boolean setAssertion(iSAMLAssertion assertion) {
        // Refuses only when the flag is set but no assertion is held. For example
        // setAssertion(null) returns true, and every later call then returns false. Otherwise any
        // earlier assertion is replaced.
        if (m_assertion_present && m_assertion == null)
            return false;
        else {
            m_assertion = assertion;
            m_assertion_present = true;
            return true;
        }
    }

    public iSAMLStatus getStatusCode() {
        return m_status;
    }

    public iSAMLStatusMessage getStatusMessage() {
        // A status must have been set or parsed first, because m_status is used without a null
        // check.
        return m_status.getStatusMessage();
    }

    public String toString() {

        // construct the Response
        m_response_statement = new StringBuffer(xmlHeader);
        m_response_statement.append(responseHeaderStart);

        // set the Schema document here

        m_response_statement.append(" \nxmlns=" + "\"" + defaultNameSpace + "\" ");
        m_response_statement.append(" \nxmlns:ds=" + "\"" + defaultDigitalSignature + "\" ");
        m_response_statement.append(" \nxmlns:" + iSAMLNamespace.PROTOCOL_NAMESPACE_NAME
            + "=" + "\"" + defaultProtocolSchema + "\" ");
        m_response_statement.append(" \nxmlns:" + iSAMLNamespace.ASSERTION_NAMESPACE_NAME
            + "=" + "\"" + defaultAssertionSchema + "\" ");
        m_response_statement.append(" \nxmlns:" + iSAMLNamespace.XSI_NAMESPACE_NAME
            + "=" + "\"" + defaultSchemaInstance + "\" ");
        m_response_statement.append(" \n"+ iSAMLNamespace.XSI_NAMESPACE_PREFIX + "schemaLocation" + "=" + "\"" +
            defaultProtocolSchema + " ");
        m_response_statement.append(defaultSchemaDraft + "\" \n");

        m_response_statement.append(" MajorVersion=" + (m_major_version != null
            ? "\"" + escapeXml(m_major_version) + "\"" : defaultMajorVersion));
        m_response_statement.append(" MinorVersion=" + (m_minor_version != null
            ? "\"" + escapeXml(m_minor_version) + "\"" : defaultMinorVersion));

        // An unset issue instant is filled with the current time and kept, so repeated toString
        // calls reuse the same instant.
        if (m_issue_instant == null) {
            setIssueInstant();
        }
        m_response_statement.append(" IssueInstant=" + m_issue_instant.toString());


        // Missing IDs are written as empty attribute values rather than left out.
        if (m_response_id != null) {
            m_response_statement.append(" ResponseID=\"" + escapeXml(m_response_id)
            + "\" ");
        } else  m_response_statement.append(" ResponseID=\"\" ");

        if (m_in_response_to != null) {
            m_response_statement.append(" InResponseTo=\"" +  escapeXml(m_in_response_to)
                + "\"");
        } else  m_response_statement.append(" InResponseTo=\"\"");

        if (m_recipient != null) {
            // The Recipient attribute is the last one, so it also closes the start tag.
            m_response_statement.append(" Recipient=\"" +  escapeXml(m_recipient)
                + "\" " + ">\n");
        } else  m_response_statement.append(" Recipient=\"\" " + ">\n");


        // insert status code
        if (m_status != null) {
            m_response_statement.append(m_status.toString());
        }


        // insert the assertion
        if (m_assertion_present && (m_assertion != null))
            m_response_statement.append(m_assertion.toString());


         // Uses the same protocol prefix as the opening tag so the element names match.
         m_response_statement.append("</" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX + "Response>\n");

        return m_response_statement.toString();
    }


}
