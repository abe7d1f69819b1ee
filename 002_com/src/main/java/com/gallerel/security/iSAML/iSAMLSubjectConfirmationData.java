package com.gallerel.security.iSAML;

import java.util.LinkedList;

/**
 * This class contains the models the SAML subject confirmation data
 */
public class iSAMLSubjectConfirmationData {
    static String  subjectConfirmationDataHeaderStart    = "<" +
(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX) + "SubjectConfirmationData>";

    static String  subjectConfirmationDataHeaderEnd      = "</" +
(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX) + "SubjectConfirmationData>\n";

    /*
        The subject confirmation data of this subject confirmation
    */
    private String             m_data                               = null;


    /*
        The subject confirmation method of this subject confirmation
    */
    private LinkedList         m_confirmation_method_list           = null;


    /*
        The StringBuffer that contains the string rendition of this 
	class
    */
    private StringBuffer       m_subject_confirmation_data_statement = null;


    /**
     * A default constructor
     */
    public iSAMLSubjectConfirmationData() {
        // default constructor      
    }

 
    /**
     * A parameterized constructor
     *
     * @param data The subject confirmation data in the subject
     *             confirmation statement.
     */
    public iSAMLSubjectConfirmationData(String data) {
        setData(data);
    }


    /** 
    *   Sets the data within the class
    * 
    *   @param data The data within the subject confirmation 
    *               data element
    */
    public void setData(String data) {
        // Data is trimmed, so surrounding whitespace from the XML text is not kept; null leaves
        // the old value.
        if (data != null) {
            m_data = data.trim();
        }
    }


    /** 
    *   Returns the data within the class
    * 
    *   @return data The data within the subject confirmation 
    *         data element
    */
    public String getData() {
        return m_data;
    }


    /**
     * parses the elements of an XML string into
     * the object data memebers
     *
     * @param ele The top node of the SubjectConfirmationData
     *            top element
     *
     * @return true if the parsing is sucessful, false otherwise
     */
    public boolean parse(iSAMLXMLElement ele) {

        if (ele == null) {
            return false;
        }

        // grab the element data
        setData(ele.getValue());

        return true;
    }


    /**
     * Returns the XML representation of this object 
     * as a <code>String</code> object
     *
     * @return the XML represention as a string
     */

    public String toString() {
        m_subject_confirmation_data_statement = new StringBuffer(
                                               subjectConfirmationDataHeaderStart);

        // A null value still writes an empty open and close element pair. A CDATA section built
        // by the caller (IS2Request wraps certificates in one) is kept as is.
        if (m_data != null) {
            m_subject_confirmation_data_statement.append(
                              m_data.startsWith("<![CDATA[") && m_data.endsWith("]]>") ? m_data : escapeXml(m_data));
        }

        m_subject_confirmation_data_statement.append(
                                       subjectConfirmationDataHeaderEnd);
        return m_subject_confirmation_data_statement.toString();
    }

    /**
     * Escapes markup characters in the data; s must not be null, which the check above ensures.
     */
    private static String escapeXml(String s) {
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':  buf.append("&amp;");  break;
                case '<':  buf.append("&lt;");   break;
                case '>':  buf.append("&gt;");   break;
                case '"':  buf.append("&quot;"); break;
                case '\'': buf.append("&apos;"); break;
                default:   buf.append(c);
            }
        }
        return buf.toString();
    }
}
