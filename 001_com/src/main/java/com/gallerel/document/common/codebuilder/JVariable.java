/*
 * Renders one field or local variable declaration: optional javadoc, modifiers, type and name,
 * then one of " = text;", a brace-enclosed initializer taken from a JCode, or just ";". The
 * constructor used decides which initializer is set, since each constructor sets at most one.
 * JClass prints its fields with this class and JMethod prints its locals with it.
 */
package com.gallerel.document.common.codebuilder;

public class JVariable
{
    private int m_modifiers;
    private String m_type;
    private String m_name;
    private String[] m_javadoc;
    private JCode m_initCode = null;
    private String m_initStr = null;

    public JVariable(int modifiers, String type, String name, String initStr,
                                        String[] javadoc)
    {
        this(modifiers, type, name);
        m_initStr = initStr;
        m_javadoc = javadoc;
    }

    public JVariable(int modifiers, String type, String name, JCode initCode,
                                        String[] javadoc)
    {
        this(modifiers, type, name);
        m_initCode = initCode;
        m_javadoc = javadoc;
    }

    public JVariable(int modifiers, String type, String name, String[] javadoc)
    {
        this(modifiers, type, name);
        m_javadoc = javadoc;
    }

    public JVariable(String type, String name) { this(0, type, name); }



    public JVariable(int modifiers, String type, String name)
    {
        m_modifiers = modifiers;
        m_type = type;
        m_name = name;
    }

    public int getModifiers() { return m_modifiers; }
    public String getName() { return m_name; }
    public String getType() { return m_type; }


      public void print(CodeWriter out)
    {
        // print javadoc
        if (m_javadoc != null) {
            // The blank line sets each documented declaration apart from the one above it.
            out.println();
            out.println("/**");
            for (int i=0; i<m_javadoc.length; i++) {
                out.println(" * " + m_javadoc[i]);
            }
            out.println(" */");
        }

        // print modifiers
        // print variable type and name
        if (m_modifiers != JModifiers.NONE) {
            out.print(JModifiers.stringValue(m_modifiers));
        }
        out.print(m_type + ' ' + m_name);


        // assign a value
        if (m_initStr != null) {
            // For PRIVATE, "int", "count" and "0", the output is "private int count = 0;".
            out.println(" = " + m_initStr + ';');
        }
        else if (m_initCode != null) {
            // Produces an array-initializer form such as "int[] a = {", then the JCode lines, then
            // "};". The initializer text must end with '\n', otherwise "};" is appended to its
            // last line.
            out.println(" = {");
            m_initCode.print(out);
            out.println("};");
        }
        else {
            out.println(';');
        }
    }



}
