/*
 * Models an Advice element holding two separate lists: assertion ID references and nested
 * assertions. parse sorts the children of an Advice element into those lists, and the insert
 * methods add to them directly. toString writes every reference first and every assertion after,
 * whatever order they were added or parsed in. Both lists are created on first use and stay null
 * until then.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

public class iSAMLAdvice
{
    /**
     * Ends in ">\n" because this tag never carries attributes.
     */
    static String adviceHeaderStart = new StringBuffer().append("<").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("Advice>\n").toString();

    static String adviceHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("Advice>\n").toString();

    // Members
    private StringBuffer m_advice_statement = null;
    private LinkedList m_assertion_element_list = null;
    private LinkedList m_assertion_reference_list = null;

    public iSAMLAdvice(){}

    /**
     * insertAdviceElement accepts nothing, so this constructor yields the same empty object as the
     * no-argument one.
     */
    public iSAMLAdvice(String adviceElement)
    {
        insertAdviceElement(adviceElement);
    }

    /**
     * Returns false for a null element and true otherwise. Only children named
     * AssertionIDReference or Assertion are kept, and only when their parent is named Advice, so
     * calling this on an element with another name adds nothing. All other children are skipped.
     */
    public boolean parse(iSAMLXMLElement docElement)
    {
        // Parameter Checks
        if(docElement == null)
            return false;

        // Store the children
        List children = docElement.getChildren();
        for(int i=0; i < children.size(); i++)
        {
             // Check for "AssertionIDReference"s or Assertions
             iSAMLXMLElement element = (iSAMLXMLElement)children.get(i);

             if((element.getLocalName().equals("AssertionIDReference")) &&
                (element.getParent().getLocalName().equals("Advice")))
             {
                 iSAMLAssertionIDReference assert_id = new iSAMLAssertionIDReference();
                 assert_id.parse(element);
                 insertAssertionIDReference(assert_id);
             }
             else if((element.getLocalName().equals("Assertion")) &&
                     (element.getParent().getLocalName().equals("Advice")))
             {
                 // A nested assertion is parsed in full through iSAMLAssertion.parse, which can in
                 // turn build another iSAMLAdvice.
                 iSAMLAssertion assert_element = new iSAMLAssertion();
                 assert_element.parse(element);
                 insertAssertionElement(assert_element);
             }
        }

        return true;
    }

    /**
     * Returns false for null. Duplicates are not checked, so the same assertion added twice prints
     * twice.
     */
    public boolean insertAssertionElement(iSAMLAssertion assertion)
    {
        // Parameter Checks
        if(assertion == null)
            return false;

        // Create the List if it is null
        if(m_assertion_element_list == null)
        {
            m_assertion_element_list = new LinkedList();
        }

        // Add to the List
        m_assertion_element_list.add(assertion);

        return true;
    }

    /**
     * Advice elements are not supported; always returns false.
     */
    public boolean insertAdviceElement(String adviceElement)
    {
        return false;
    }


    public boolean insertAssertionIDReference(iSAMLAssertionIDReference assertionRef)
    {
        // Parameter Check
        if(assertionRef == null)
            return false;

        // Create the List if it is currently null
        if(m_assertion_reference_list == null)
        {
            m_assertion_reference_list = new LinkedList();
        }

        // Add to the List
        m_assertion_reference_list.add(assertionRef);

        return true;
    }

    /**
     * Wraps the string in a new iSAMLAssertionIDReference and delegates to the object overload, so
     * both overloads share the same list and the same null check.
     */
    public boolean insertAssertionIDReference(String assertionRef)
    {
        // Parameter Checks
        if(assertionRef == null)
            return false;
 
        return insertAssertionIDReference(new iSAMLAssertionIDReference(assertionRef));
    }

    /**
     * Rebuilds the text on each call. An advice with no entries still prints, as its opening tag
     * directly followed by its closing tag.
     */
    public String toString()
    {
        //Set up a new StringBuffer
        m_advice_statement = new StringBuffer(adviceHeaderStart);

        // Add Assertion ID references
        if(m_assertion_reference_list != null)
        {
            for(int i=0; i < m_assertion_reference_list.size(); i++)
            {
                iSAMLAssertionIDReference elem = (iSAMLAssertionIDReference)(m_assertion_reference_list.get(i));
                m_advice_statement.append(elem.toString());
            }
        }

        // Add AssertionElements
        if(m_assertion_element_list != null)
        {
            for(int i=0; i < m_assertion_element_list.size(); i++)
            {
                iSAMLAssertion assert_element = (iSAMLAssertion)(m_assertion_element_list.get(i));
                m_advice_statement.append(assert_element.toString());
            }
        }

        // Record and Close the AdviceHeader
        m_advice_statement.append(adviceHeaderEnd);

        return m_advice_statement.toString();
    }

    /**
     * Returns the live list, or null when no assertion has been added, in the same way as
     * getAssertionIDReferenceList.
     */
    public List getAssertionElementList()
    {
        return m_assertion_element_list;
    }

    public List getAssertionIDReferenceList()
    {
        return m_assertion_reference_list;
    }
}
