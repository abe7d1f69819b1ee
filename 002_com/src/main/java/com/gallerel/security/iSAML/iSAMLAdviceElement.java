/*
 * Wraps one advice string in an AdviceElement tag. toString rebuilds the tag on each call and
 * inserts the value unchanged between the opening and closing tags, unlike the escaped attribute
 * values of the sibling classes.
 */
package com.gallerel.security.iSAML;

public class iSAMLAdviceElement
{
    static String adviceElementHeaderStart = new StringBuffer().append("<").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("AdviceElement>").toString();

    static String adviceElementHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("AdviceElement>\n").toString();

    // Members
    private StringBuffer m_advice_element_statement = null;
    private String   m_advice_element  = null;

    /**
     * A null value stays null and prints as an empty element, with the opening and closing tags
     * side by side.
     */
    public iSAMLAdviceElement(String adviceElement)
    {
        if(adviceElement!=null)
           m_advice_element = new String(adviceElement);
    }

    public String getAdviceValue()
    {
        return m_advice_element;
    }

    public String toString()
    {
        //Set up a new StringBuffer
        m_advice_element_statement = new StringBuffer(adviceElementHeaderStart);

        // Add the Value of the Advice
        if(m_advice_element != null)
        {
            m_advice_element_statement.append(m_advice_element);
        }

        // Record the End of the Header
        m_advice_element_statement.append(adviceElementHeaderEnd);

        return m_advice_element_statement.toString();
    }
}
