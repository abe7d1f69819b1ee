/*
 * Generic XML element used to build and print the metadata tree: each node holds a tag name,
 * attributes and ordered children, and toXML prints the tree recursively.
 */
package com.gallerel.jdo.tool.doclet;

import com.sun.javadoc.Doc;
import com.sun.javadoc.Tag;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class Node {
    final String name;    
    /**
     * A hash map, so attribute order in the output is not fixed; setting a name again replaces its
     * value.
     */
    final Map attributes = new HashMap();
    final List children = new LinkedList();
    
    Node(String name) {
        this.name = name;
    }
    
    void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    void setAttribute(String name, Doc doc) {
        Tag tag;
        if ((tag = DocHelper.getTag(doc, "@jdo-" + name)) != null) {
            setAttribute(name, tag.text());
        }
    }

    void addChild(Node child) {
        children.add(child);
    }

    void doIndent(PrintWriter pw, int indent) {
        for (int i = 0; i < indent; i++) {
            pw.print(' ');
        }
    }
    
    void toXML(PrintWriter pw) {
        toXML(pw, 0);
    }
    
    /**
     * Each nesting level indents two more spaces; a node without children prints as a self-closing
     * tag, otherwise its children go between the open and close lines.
     */
    void toXML(PrintWriter pw, int indent) {
        doIndent(pw, indent);
        pw.print('<');
        pw.print(name);
        for (Iterator i = attributes.entrySet().iterator(); i.hasNext(); ) {
            pw.print(' ');
            Map.Entry entry = (Map.Entry) i.next();
            pw.print((String) entry.getKey());
            pw.print("=\"");
            pw.print((String) entry.getValue());
            pw.print("\"");
        }
        if (children.isEmpty()) {
            pw.println("/>");
        } else {
            pw.println(">");
            for (Iterator i = children.iterator(); i.hasNext(); ) {
                ((Node) i.next()).toXML(pw, indent + 2);
            }
            doIndent(pw, indent);
            pw.print("</");
            pw.print(name);
            pw.println('>');
        }
    }
}
