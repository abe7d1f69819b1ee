/*
 * Represents a declaration of several local variables that share one type, printed as "type a, b,
 * c;". Names are kept in a TreeSet, so they print in sorted order and duplicates collapse.
 */
package com.gallerel.document.common.codebuilder;

import java.util.Iterator;
import java.util.TreeSet;

public class JVars
{
    private String m_type;
    private TreeSet m_names;

    public JVars(String type, String name)
    {
        m_names = new TreeSet();
        m_type = type;
        m_names.add(name);
    }

    public JVars(String type, String[] names) {
        m_names = new TreeSet();
        m_type = type;
        for (int i=0; i<names.length; i++) {
            m_names.add(names[i]);
        }
    }

    /**
     * Returns the names in sorted order, or null when the set is empty, which happens after
     * constructing with an empty array.
     */
    public String[] getNames() {
        if (!m_names.isEmpty()) {
            String[] names = new String[m_names.size()];
            Iterator items = m_names.iterator();
            int i=0;
            while (items.hasNext()) {
                names[i] = (String)items.next();
                i++;
            }
            return names;
        }
        else {
            return null;
        }

    }

    public String getType() { return m_type; }


    public void addName(String name) { m_names.add(name); }

    /**
     * For type "int" and names {"j", "i"}, the output is "int i, j;". With no names, only ";" is
     * printed.
     */
    public void print(CodeWriter out)
    {
        Iterator items = m_names.iterator();
        boolean first = true;
        while (items.hasNext()) {
            if (first) {
                out.print(m_type + ' ');
                first = false;
            }
            else {
                out.print(", ");
            }
            out.print(items.next() );
        }
        out.println( ';');
    }

}
