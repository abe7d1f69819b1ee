package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

/** 
 * This class manages the Oasis SAML Subject components
 *
 * The Subject Component has the following structure:
 *
 * <saml:Subject>
 *  <saml:NameIdentifier NameQualifier="www.example.com"
 *                       Format="urn:oasis:1.0:nameid-format:string">
 *   <saml:NameIdentifier>
 *   <saml:SubjectConfirmation>
 *    <saml:ConfirmationMethod>
 *     urn.oasis:names:tc:SAML:1.0:cm:artifact-01
 *    </saml:ConfirmationMethod>
 *    <saml:ConfirmationMethod>
 *     urn.oasis:names:tc:SAML:1.0:cm:santa-claus
 *    </saml:ConfirmationMethod>
 *    <saml:SubjectConfirmationData>
 *     Lmcq/3Xpx3tMl180YJEEOIFuRFc=
 *    </saml:SubjectConfirmationData>
 *   </saml:SubjectConfirmation>
 *  </saml:Subject>
 */
public class iSAMLSubject {
  
    final static String  subjectHeaderStart    = 
                          "<" + 
                     (iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX) + 
                         "Subject>\n";

    final static String  subjectHeaderEnd      = "</" +
                         (iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX) + 
                         "Subject>\n";

    /*
        The name identifier element of a SAML subject
    */
    private boolean           m_name_identifier_element     = false;

    /*
        The subject confirmation element
    */
    private boolean           m_subject_confirmation_element = false;

  /*
    The subject assertion specifier element
*/
    private boolean m_assertion_specifier_element = false;

    /*
        The name identifier object
    */
    private iSAMLNameIdentifier    m_name_identifier            = null;


    /*
        The StringBuffer which contains a rendition of the
        object as an XML string
    */
    private StringBuffer       m_subject_statement          = null;

    /*
        The SubjectConfirmation object of a subject
    */
    private iSAMLSubjectConfirmation    m_subject_confirmation       = null;

  private iSAMLAssertionSpecifier m_assertion_specifier = null;


    /**
     * parses an XML subject element and populates the members of this class
     *
     * @param ele The top of the subject element contained in the SAML assertion
     *
     * @return true if the parsing is sucessful, false otherwise
     */
    public boolean parse(iSAMLXMLElement ele) {

        // A null element fails the parse; any other input returns true even if nothing was
        // recognised.
        if (ele == null) {
            return false;
        }

        List children = ele.getChildren();

        for (int i = 0; i < children.size(); i++) {
            iSAMLXMLElement child = (iSAMLXMLElement)children.get(i);
            iSAMLXMLElement parent = child.getParent();

            // The name identifier is only rebuilt when the element has attributes; with none, a
            // previous one is kept.
            if ( child.getLocalName().equals("NameIdentifier") &&
                    parent.getLocalName().equals("Subject") ) {
                Attributes ni_attrs = child.getAttributes();

		if ( ni_attrs != null ) {
                    String ni_name_qualifier = null;
                    String ni_format = null;

		    for (int j = 0; j < ni_attrs.getLength(); j++) {
			String name = ni_attrs.getQName(j);

			// getQName is assumed non-null here, unlike the status code parsers which check for
			// null.
			if ( name.equals("NameQualifier") ) {
	        	    ni_name_qualifier = 
				new String(ni_attrs.getValue(j));
        		} 
			else if ( name.equals("Format") ) {
	        	    ni_format = 
				new String(ni_attrs.getValue(j));
        		}
                    }

                    setNameIdentifier(ni_name_qualifier, ni_format);
                }
            }

            // GET THE SUBJECT CONFIRMATIONS
            if (child.getLocalName().equals("SubjectConfirmation"))
            {
                m_subject_confirmation = new iSAMLSubjectConfirmation();
                m_subject_confirmation.parse(child);
                m_subject_confirmation_element = true;
            }

            // GET THE SUBJECT ASSERTION SPECIFIER
            if (child.getLocalName().equals("AssertionSpecifier") &&
                    child.getParent().getLocalName().equals("Subject")) {
                m_assertion_specifier =
                    new iSAMLAssertionSpecifier();
                m_assertion_specifier.parse(child);
                m_assertion_specifier_element = true;
            }
        }

        return true;
    }


    /**
    *   Sets the nameIdentifier element for
    *   future assertions
    *
    *   @param nameQualifier The domain which qualifies the
    *               name of the subject
    *
    *   @param format The URI string format identifies the type of the
    *                    elements string
    */
    public boolean setNameIdentifier(String nameQualifier, String format)  {
        m_name_identifier = new iSAMLNameIdentifier(nameQualifier, format);        
        return true;
    }

    /**
    *   Sets the nameIdentifier element for
    *   future assertions
    *
    *   @param ni The iSAMLNameIdentifier  object that acts as
    *             the name identifier component of this subject 
    *             component
    */
    public boolean setNameIdentifier(iSAMLNameIdentifier ni) {
        m_name_identifier = ni;
        return true;
    }

 
    /**
    *   Sets the assertionID element which specifies
    *   the saml assertion that contains an encrypted
    *   subject component
    *
    *   @param assertionID the assertion reference identifier
    *              of the saml assertion that contains
    *              the encrypted subject
    */
    public void setAssertionID(String assertionID) {

        if (null == m_assertion_specifier) {
            m_assertion_specifier = new 
                      iSAMLAssertionSpecifier(assertionID);
        } else {
            m_assertion_specifier.setAssertionID(assertionID);
        }

        // The flag, not a null check, decides whether toString writes the specifier.
        m_assertion_specifier_element = true;
        return;
    }


    /**
    *   Inserts an element into the confirmation method list
    *   of subject confirmation
    *
    *   @param method The confirmation method specified by this subject
    */
    public void insertSubjectConfirmationMethod(String method) {

        if (null == m_subject_confirmation) {
            m_subject_confirmation = new
                         iSAMLSubjectConfirmation(method);
        } else {
            m_subject_confirmation.insertConfirmationMethod(
                                          method);
        }

        // Sets the flag so toString includes the confirmation.
        m_subject_confirmation_element = true;
    }


    /**
    *   Allows the caller to set the subject confirmation
    *   implementor to an implementation that is independent
    *   of this library.
    *
    *   @param subjectConfirmation user implemented object for
    *          subject confirmation across this system
    */
    public void setSubjectConfirmation(
                    iSAMLSubjectConfirmation subjectConfirmation) {
        // Passing null still sets the flag, and toString would then fail on the null object.
        m_subject_confirmation = subjectConfirmation;
        m_subject_confirmation_element = true;
    }


    /**
    *   Returns the Name Identifier XML element within an
    *   assertion.
    *
    *   @return the Name Identifier object of this Subject component
    */
    public iSAMLNameIdentifier getNameIdentifier() {
        return m_name_identifier;
    }


    /**
    *   Returns the subject confirmation
    *   XML element within an assertion.
    * 
    *   @return the Subject Confirmation component
    */
    public iSAMLSubjectConfirmation getSubjectConfirmation() {
        return m_subject_confirmation;
    }


  public iSAMLAssertionSpecifier getAssertionSpecifier() {
    return m_assertion_specifier;
  }


    /** 
     * Returns the XML representation of this subject class
     * as a <code>String</code> object
     * 
     * @return the XML represention as a string
     */
    public String toString() {
        m_subject_statement = new StringBuffer(subjectHeaderStart);

        // With no name identifier, confirmation or specifier the subject renders as an empty
        // string.
        if (m_name_identifier != null || m_subject_confirmation_element ||
                m_assertion_specifier_element) {
            if (m_name_identifier != null) {
                m_subject_statement.append(
                            m_name_identifier.toString());
            }

            // Confirmation is written before the specifier; the element order in the output
            // depends on this sequence.
            if (m_subject_confirmation_element) {
                m_subject_statement.append(
                           m_subject_confirmation.toString());
            }

            if (m_assertion_specifier_element) {
                m_subject_statement.append(
                    m_assertion_specifier.toString());
            }

            m_subject_statement.append(subjectHeaderEnd);
            return  m_subject_statement.toString();
        } else {
            return new String("");
        }
    }
}
