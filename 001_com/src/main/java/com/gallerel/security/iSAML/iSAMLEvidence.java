package com.gallerel.security.iSAML;

import java.util.List;

// <!ELEMENT saml:Evidence (saml:AssertionIDReference | saml:Assertion)+>

public class iSAMLEvidence {

    // <saml:Evidence>
    //      <saml:AssertionIDReference>4654343</saml:AssertionIDReference>
    // </saml:Evidence>
    //
    // Or <saml:Assertion> ...</saml:Assertion>

    static String evidenceHeaderStart = "<saml:Evidence>\n";
    static String evidenceHeaderEnd = "</saml:Evidence>\n";

    private iSAMLAssertion m_assertion = null;
    private iSAMLAssertionIDReference m_assertion_id_reference = null; 
    private StringBuffer m_evidence_statement = null;

    /**
     * Create an empty iSAMLEvidence object.
     */

    public iSAMLEvidence() {

        m_evidence_statement = new StringBuffer(evidenceHeaderStart);

    } // end of iSAMLEvidence()


    /**
     * Create an iSAMLEvidence object based on the id 
     * reference.
     *
     * param id_reference    - the id reference value.
     */

    public iSAMLEvidence(String id_reference) {

        m_evidence_statement = new StringBuffer(evidenceHeaderStart);

        this.setAssertionIDReference(id_reference);

    } // end of iSAMLEvidence()

    /**
     *  Parse an iSAMLXMLElement of type Evidence to fill in
     *  object members.
     * 
     *  @param element        - XMLElement object with element of type Evidence. 
     */

    public boolean parse(iSAMLXMLElement element) { 

        // The children are assumed non-null; a null element or child list throws.
        List child_list = element.getChildren();

        // <saml:AssertionIDReference>                                    

        for (int i = 0; i < child_list.size(); i++) {

            iSAMLXMLElement child_element = (iSAMLXMLElement)child_list.get(i);

            // Each matching child replaces the last one, so only the final AssertionIDReference is
            // kept.
            if (child_element.getQName().equals("saml:AssertionIDReference")
                && child_element.getParent().getQName().equals("saml:Evidence")) {

                // set assertion id reference

                this.setAssertionIDReference(child_element.getValue());
 
            } 

        } // end for

        return true;

    } // end of parse()


    /**
     *  Set an assertion id reference attribute.
     *
     *  @param      assertion_id_reference - assertion id-reference.
     *
     */

    public void setAssertionIDReference(String assertion_id_reference) {

        // A null reference is ignored, leaving any earlier value in place.
        if (assertion_id_reference != null) {

            m_assertion_id_reference = new iSAMLAssertionIDReference(assertion_id_reference);

        }
 
    } // end of setAssertionIDReference()

    /**
     *  Get an assertion id reference attribute.
     * 
     *  @return assertion id reference.
     */

    public iSAMLAssertionIDReference getAssertionIDReference() {

        return m_assertion_id_reference;

    } // end of getAssertionIDReference()

    /**
     *  Get an assertion
     *
     *  @return iSAMLAssertion
     */

    public iSAMLAssertion getAssertion() {

        return m_assertion;

    } // end of getAssertion() 


    /**
     *  Set an assertion object.
     *
     *  @param      assertion - assertion.
     */

    public void setAssertion(iSAMLAssertion assertion) {

        // Null is ignored, so an assertion cannot be cleared once it is set.
        if (assertion != null) {

            m_assertion = assertion;

        }

    } // end of setAssertion() 

    /**
     *  Return iSAMLEvidence object as a string.
     *
     *  @return     string - a string representation of the iSAMLEvidence 
     *                       object.
     */

    public String toString() {

        m_evidence_statement = new StringBuffer(evidenceHeaderStart);

        // The ID reference is written before the assertion when both are set.
        if ( m_assertion_id_reference != null) {

            m_evidence_statement.append(m_assertion_id_reference.toString());

        }

        if (m_assertion != null) {

            m_evidence_statement.append(m_assertion.toString());

        }

        m_evidence_statement.append(evidenceHeaderEnd);

        // The buffer is rebuilt from the opening tag on each toString call.
        return m_evidence_statement.toString();

     } // end of toString()


} // end of class iSAMLEvidence
