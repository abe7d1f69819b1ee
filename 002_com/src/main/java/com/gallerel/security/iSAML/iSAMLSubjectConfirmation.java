package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

/**
 * This class contains the models the SAML subject confirmation component
 */
public class iSAMLSubjectConfirmation {
    static String  subjectConfirmationHeaderStart    = "<" +
(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX) +
"SubjectConfirmation>\n";

    static String  subjectConfirmationHeaderEnd      = "</" +
(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX) +
"SubjectConfirmation>\n";

    /*
        The subject confirmation data of this subject confirmation
    */
    private iSAMLSubjectConfirmationData     m_subject_confirmation_data  = null;

    /*
        The subject confirmation method of this subject confirmation
    */
    private LinkedList         m_confirmation_method_list           = null;

    /*
        The StringBuffer that contains the string rendition of this 
	class
    */
    private StringBuffer       m_subject_confirmation_statement     = null;


    /**
     * A default constructor
     */
    public iSAMLSubjectConfirmation() {
        // default constructor      
    }

    /**
     * A constructor that inserts an initial confirmation method
     */
    public iSAMLSubjectConfirmation(String url) {
        insertConfirmationMethod(url);
    }



    /**
    *   Insert element into confirmation method list
    *
    *   @param method The confirmation method
    *
    *   @return true since this function has no extensive validation
    *           method
    */
    public boolean insertConfirmationMethod(String method) {
        // The first method starts the list; later ones append, so methods keep insertion order.
        if (m_confirmation_method_list == null) {
            m_confirmation_method_list = new LinkedList();
            m_confirmation_method_list.addFirst(
                new iSAMLConfirmationMethod(method));
        } else {
            m_confirmation_method_list.add(
                new iSAMLConfirmationMethod(method));
        }
    
        return true;
    }


    /**
    *   Returns the confirmation method list within the subject
    *   confirmation element
    *
    *   @return confirmation method list
    */
    public List getConfirmationMethodList() {
        return m_confirmation_method_list;
    }


    /**
     * parses an XML subject confirmation element
     *
     * @param  ele The top element containing the SAML assertion statement
     *
     * @return true if the parsing is sucessful, false otherwise
     */
    public boolean parse(iSAMLXMLElement ele) {

        if (ele == null) {
            return false;
        }

        List children = ele.getChildren();
 
        for (int i = 0; i < children.size(); i++) {
            iSAMLXMLElement child = (iSAMLXMLElement)children.get(i);
            iSAMLXMLElement parent = child.getParent();

            // Both checks require the parent to be SubjectConfirmation so nested elements of the
            // same name are ignored.
            if (parent != null) {
                if ( child.getLocalName().equals("ConfirmationMethod") &&
                     child.getParent().getLocalName().equals("SubjectConfirmation") )
                {
                    insertConfirmationMethod(
                                    child.getValue());
                }
   
                if (child.getLocalName().equals("SubjectConfirmationData") &&
                    child.getParent().getLocalName().equals("SubjectConfirmation") )
                {
                    // A later SubjectConfirmationData replaces an earlier one; a null value keeps
                    // the old data.
                    setSubjectConfirmationData(child.getValue());
                }
            }
        }

        return true;
    }


    /**
    *   Sets the data within the subject confirmation class
    *
    *   @param data The subject confirmation data explicitly
    *               specified within the subject confirmation
    */
    public void setSubjectConfirmationData(String data) {

        // Null is ignored, so existing data can't be cleared through this setter.
        if (null != data) {
            m_subject_confirmation_data =  
                new iSAMLSubjectConfirmationData(data);
        }

    }

    /**
    *   Allows the caller to set the subject confirmation data
    *   implementor to an implementation that is independent
    *   of this library.
    *
    *   @param subjectConfirmationData user implemented object for
    *          subject confirmation data 
    */
    public void setSubjectConfirmationData(
               iSAMLSubjectConfirmationData subjectConfirmationData) 
    {
        if (null != subjectConfirmationData) {
            m_subject_confirmation_data = subjectConfirmationData;
        }
    }

    public iSAMLSubjectConfirmationData getSubjectConfirmationData()
    {
        return m_subject_confirmation_data;
    }

    /**
    * Returns the XML representation of this object 
    * as a <code>String</code> object
    *
    * @return the XML represention as a string
    */

    public String toString() {
        m_subject_confirmation_statement = new StringBuffer(
                                          subjectConfirmationHeaderStart);

        // Without at least one confirmation method the element renders as an empty string,
        // dropping any data too.
        if (m_confirmation_method_list != null) {
            for (int i = 0; i < m_confirmation_method_list.size(); i++) {
                iSAMLConfirmationMethod cm = (iSAMLConfirmationMethod)
                                  m_confirmation_method_list.get(i);

                m_subject_confirmation_statement.append(cm.toString());

            }

            if (m_subject_confirmation_data != null) {
                m_subject_confirmation_statement.append(
                           m_subject_confirmation_data.toString());
            }

            m_subject_confirmation_statement.append(
                                       subjectConfirmationHeaderEnd);
            return m_subject_confirmation_statement.toString();
        } else {
             return new String("");
        }
    }
}
