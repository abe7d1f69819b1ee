/*
 * Describes one generated method or constructor and renders it: javadoc, signature, opening brace,
 * indented local declarations, body code, closing brace and a blank line. JParameter objects
 * supply both the parameter list and the @param lines. Callers fill the JCode body through
 * getBody, and locals may be JVariable or JVars entries printed in the order they were added.
 * JClass calls print for constructors and methods alike; a null return type is what turns the
 * signature into a constructor.
 */
package com.gallerel.document.common.codebuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class JMethod
{
    private int m_modifiers;
    private String m_name;
    private String m_returnType;
    private String[] m_javadoc;
    private String[] m_returnDoc;
    private JParameter[] m_params;
    private TreeSet m_exceptions;
    private ArrayList m_variables;
    private JCode m_body;


    public JMethod(int modifiers, String name, String returnType,
                    JParameter[] params, String[] methodDoc,
                    String returnDoc[])
    {
        m_modifiers = modifiers;
        m_name = name;
        m_returnType = returnType;
        m_params = params;
        m_javadoc = methodDoc;
        m_returnDoc = returnDoc;
        m_exceptions = new TreeSet();
        m_body = new JCode();
        m_variables = new ArrayList();
    }

    public void addException(String exception) {
        m_exceptions.add(exception);
    }


    // this can be JVariable or JVars!!
    public void addVariable(JVariable var) { m_variables.add(var); }

    public void addVariable(JVars vars) { m_variables.add(vars); }

    public String getName() { return m_name; }
    public String getReturnType() { return m_returnType; }
    public int getModifiers() { return m_modifiers; }
    public JCode getBody() { return m_body; }

    public void print(CodeWriter out)
    {
        printJavadoc(out);
        printMethodDef(out);
        out.println('{');
        out.indent();

        // print variables
        int len = m_variables.size();
        for (int i=0; i<len; i++) {
            Object obj = m_variables.get(i);
            // Only the two addVariable overloads fill the list, so anything that is not a
            // JVariable is a JVars.
            if (obj instanceof JVariable) {
                ((JVariable)obj).print(out);
            }
            else {
                ((JVars)obj).print(out);
            }

        }

        // The body follows the declarations and is indented one level by the writer, even if the
        // JCode holds no indentation of its own.
        m_body.print(out);
        out.unindent();
        out.println('}');
        out.println();
    }


    private void printJavadoc(CodeWriter out)
    {
        if (m_javadoc != null) {
            out.println("/**");

            // javadoc -- method description
            for (int i=0; i<m_javadoc.length; i++) {
                out.println(" * " + m_javadoc[i]);
            }

            // javadoc -- parameters descriptions
            if (m_params != null) {
                for (int i=0; i<m_params.length; i++) {
                    m_params[i].printJavadoc(out);
                }
            }

            // javadoc -- return value description
            if (m_returnDoc != null) {
                out.println(" * @return " + m_returnType
                                           + ' '
                                           + m_returnDoc[0]);
                for (int i=1; i<m_returnDoc.length; i++) {
                    out.println(" * " + m_returnDoc[i]);
                }
            }

            // javadoc -- exception descriptions
            if (!m_exceptions.isEmpty()) {
                Iterator items = m_exceptions.iterator();
                while (items.hasNext()) {
                    out.println(" * @throws " + items.next());
                }
            }
            out.println(" */");
        }
    }


    private void printMethodDef(CodeWriter out)
    {
        // print the method modifiers
        // print the return type... indicate a constructor
        // by return type being null.
        out.print(JModifiers.stringValue(m_modifiers));
        // For PUBLIC, "int", "size", a parameter (String s) and exception IOException, the result
        // is "public int size(String s) throws IOException". The caller then appends "{", giving
        // "IOException{". With no exceptions it gives "size(String s) {".
        if (m_returnType != null) {
            out.print(m_returnType + ' ');
        }

        // print the method name
        // print the parameter names
        out.print(m_name + '(');
        // A null parameter array prints as "()".
        if (m_params != null) {
            for (int i=0; i<m_params.length; i++) {
                if (i != 0) {
                    out.print(", ");
                }
                m_params[i].print(out);
            }
        }
        out.print(") ");

        // print the thrown exception
        Iterator items = m_exceptions.iterator();
        boolean first = true;
        while (items.hasNext()) {
            if (first) {
                out.print("throws ");
                first = false;
            }
            else {
                out.print(", ");
            }
            out.print((String)items.next());
        }
    }
}
