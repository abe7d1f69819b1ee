/*
 * Represents one method parameter. print writes "type name" into the signature, and printJavadoc
 * writes an @param line from the first doc string, followed by continuation lines.
 */
package com.gallerel.document.common.codebuilder;

public class JParameter {

    private String m_type;
    private String m_name;
    private String[] m_javadoc = null;


    public JParameter(String type, String name) { this(type, name, null); }

    public JParameter(String type, String name, String[] javadoc)
    {
        m_type = type;
        m_name = name;
        m_javadoc = javadoc;
    }


    public String getName() { return m_name; }
    public String getType() { return m_type; }


   public void print(CodeWriter out)
    {
        out.print(m_type + ' ' + m_name);
    }


    public void printJavadoc(CodeWriter out)
    {
        if (m_javadoc != null) {
            // For name "count" and docs {"items to read", "must be positive"}, the output is " *
            // @param count items to read" followed by " * must be positive".
            out.println(" * @param " + m_name + ' ' + m_javadoc[0]);
            for (int i=1; i<m_javadoc.length; i++) {
                out.println(" * " + m_javadoc[i]);
            }
        }
    }
}
