/*
 * Models one instance of an occurs clause: rule strings, the nodes they refer to and an optional
 * Prerequisite that carries its own rules and nodes. Node pairs an xpath with the schema node
 * found for it. Each clone method gives the copy new lists and cloned Node entries. The rule
 * strings, the XdiNode references and the DOM nodes stay shared with the source. print writes the
 * prerequisite first and then the clause's own rules and nodes through the shared
 * printRulesAndNodeList.
 */
package com.gallerel.document.schema;

import java.io.PrintStream;
import java.util.ArrayList;

/** 
 * XdiOccursRules holds one instance of an occurs clause's rules: an
 * optional prerequisite, the rule strings and the list of nodes
 * (each with its xpath and schema node) they refer to.
 *
 * @see XdiOccurs
 */

final class XdiOccursRules {
    
    private boolean  m_emptyContent = false;
    private Prerequisite  m_prerequisite = null;
    private ArrayList  m_rules = null;
    /**
     * Stays null until setNodeList is called; the constructor creates only the rule list.
     */
    private ArrayList  m_nodelist = null;
    private org.w3c.dom.Node m_domNode = null;
    
    static class Node {
        String n_path = null;
        XdiNode n_node = null;

        /**
         * The copy gets the same path string and the same XdiNode reference, so the schema node is
         * shared and not cloned.
         */
        public Object clone() {
            Node neww = new Node();
            neww.setPath( n_path );
            neww.setNode( n_node );
            return neww;
        }

        void setPath( String p ) {
            n_path = p;
        }
        String getPath() {
            return n_path;
        }
        void setNode( XdiNode n ) {
            n_node = n;
        }
        XdiNode getNode() {
            return n_node;
        }
    }
    
    static class Prerequisite {
        /**
         * Created empty up front so addRule works at once; p_nodelist, by contrast, stays null
         * until set.
         */
        private ArrayList p_rules = new ArrayList();			// <String>
        private ArrayList p_nodelist;							// <Node>
        private org.w3c.dom.Node p_domNode;

        public Object clone() {
            Prerequisite neww = new Prerequisite();
            if ( p_rules != null ) {
                // A shallow copy is enough for the rules because they hold only String values; the
                // Node entries below are cloned one by one.
                neww.setRules( (ArrayList) p_rules.clone() );
            }
            if ( p_nodelist != null ) {
                ArrayList newp = new ArrayList();
                for (int j=0; j<p_nodelist.size(); j++) {
                    newp.add( ((Node)p_nodelist.get( j )).clone());
                }
                neww.setNodeList( newp );
            }
            // The DOM node is passed by reference, so the copy points at the same source element.
            neww.setDomNode( p_domNode );
            return neww;
        }

        void addRule(String aRule) {
            p_rules.add( aRule );
        }

        void setRules( ArrayList rules  ) {
            p_rules = rules;
        }

        ArrayList getRules() {
            return p_rules;
        }

        void setNodeList( ArrayList aNodeList ) {
            p_nodelist = aNodeList;
        }

        ArrayList getNodeList() {
            return p_nodelist;
        }
        
        void setDomNode( org.w3c.dom.Node domNode ) {
            p_domNode = domNode;
        }
        
        org.w3c.dom.Node getDomNode() {
            return p_domNode;
        }
        
        void print(PrintStream out) {
            out.println( "... prerequisite ..." );
            printRulesAndNodeList( out, p_rules, p_nodelist );
            out.println( "... end of prerequisite ..." );
        }
    }
    
    XdiOccursRules() {
        // Only the rule list is made here, so addRule can be called straight away, while the node
        // list must be set before print.
        m_rules = new ArrayList();
    }

    public Object clone() {
        XdiOccursRules neww = new XdiOccursRules();
        neww.setEmptyContent( m_emptyContent );
        if ( m_prerequisite != null ) {
            neww.setPrerequisite( (Prerequisite) m_prerequisite.clone());
        }
        neww.setDomNode( m_domNode );
        // A null rule list, possible after setRules(null), stays null in the copy.
        if ( m_rules != null ) {
            neww.setRules( (ArrayList) m_rules.clone());
        }
        if ( m_nodelist != null ) {
            ArrayList newp = new ArrayList();
            for (int j=0; j<m_nodelist.size(); j++) {
                newp.add( ((Node)m_nodelist.get( j )).clone());
            }
            
            neww.setNodeList( newp );
        }
        
        return neww;
    }

    void setEmptyContent(boolean emptyContent) {
        m_emptyContent = emptyContent;
    }
    
    boolean getEmptyContent() {
        return m_emptyContent;
    }
    
    void setPrerequisite(Prerequisite aPrerequisite) {
        m_prerequisite = aPrerequisite;
    }
    
    Prerequisite getPrerequisite() {
        return m_prerequisite;
    }
    
    void addRule(String aRule) {
        m_rules.add( aRule );
    }

    ArrayList getRules() {
        return m_rules;
    }

    void setRules(ArrayList rules) {
        m_rules = rules;
    }

    void setNodeList( ArrayList aNodeList ) {
        m_nodelist = aNodeList;
    }
    
    ArrayList getNodeList() {
        return m_nodelist;
    }
    
    org.w3c.dom.Node getDomNode() {
        return m_domNode;
    }
    
    void setDomNode(org.w3c.dom.Node domNode) {
        m_domNode = domNode;
    }
    
    void print(PrintStream out) {
        out.println( "emptyContent = " + m_emptyContent );

        if ( m_prerequisite != null ) {
            m_prerequisite.print( out );
        }
        
        printRulesAndNodeList( out, m_rules, m_nodelist );
    }
    
    /**
     * Both lists must be non-null, since the size of each is read with no check, so a node list
     * must have been set before printing.
     */
    static void printRulesAndNodeList( PrintStream out,
                                       ArrayList rules,
                                       ArrayList nodelist) {
        int len = rules.size();
        for (int j=0; j<len; j++) {
            out.println( "rule " + j + " = <<" + rules.get( j ) + ">>" );
        }
        
        len = nodelist.size();
        for (int j=0; j<len; j++) {
            out.println( "node " + j + ", path=<<" +
                         ((Node) nodelist.get( j )).getPath() + ">>" +
                         ", xdinode=(" + ((Node) nodelist.get( j )).getNode() + ")");
        }
    }

} // class XdiOccursRules
