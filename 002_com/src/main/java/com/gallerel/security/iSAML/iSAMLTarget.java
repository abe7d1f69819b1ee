/*
 * Wraps one target value in assertion-namespace Target tags, building the text once in the
 * constructor so that toString only returns it.
 */
package com.gallerel.security.iSAML;

public class iSAMLTarget
{
    static String targetHeaderStart = new StringBuffer().append("<").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append(
            "Target>").toString();
    static String targetHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append(
            "Target>\n").toString();
    private StringBuffer m_target_statement = null;

    public iSAMLTarget(String target)
    {
        m_target_statement = new StringBuffer(targetHeaderStart);
        if (target == null)
        {
            m_target_statement.append(target);
        } else
        {
            // formatXMLString leaves plain text unchanged and wraps text containing < or & in
            // CDATA.
            m_target_statement.append(iSAMLXMLElement.formatXMLString(target));
        }
        m_target_statement.append(targetHeaderEnd);
    }

    public String toString()
    {
        return m_target_statement.toString();
    }
}
