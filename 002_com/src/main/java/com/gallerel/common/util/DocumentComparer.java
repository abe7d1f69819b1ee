/*
 * Compares two DOM documents by walking their root elements in parallel and reports whether any
 * difference was found. compareNode checks each node pair's type, name, namespace URI and value,
 * then the attributes if both are elements, and then recurses into children paired by position. A
 * difference sets the shared m_differ flag and does not stop the walk, so with logging on every
 * difference is appended to one diff file. The log messages and diff() read the fields set by the
 * constructor, and main runs this whole path for two files named on the command line.
 */
package com.gallerel.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A comparer for XML documents. 
 */

public class DocumentComparer {        
	
    /**
     * When true, and only if logging is on, each value mismatch is also echoed to standard output
     * between arrow markers.
     */
    private boolean m_debug = false;
    
    /**
     * Root elements of the two documents, or null when the matching document was null.
     */
    private Node m_node1 = null;
    private Node m_node2 = null;
    /**
     * Labels used in log messages and in the log file name; assigned only when logging is
     * requested.
     */
    private String m_id1 = null;
    private String m_id2 = null;
    /**
     * Result flag that is only ever set to true, so once any check finds a difference it stays
     * set.
     */
    private boolean m_differ = false;
    /**
     * Non-null exactly when logging was requested; every reporting branch tests this before
     * building a message.
     */
    private String m_logFname = null;
    /**
     * Scratch buffer replaced with a fresh instance for each message before it is written.
     */
    private StringBuffer m_buf = null;        
    private String m_errorMsg = null;
        
    public DocumentComparer(
        Document doc1,
        String id1,
        Document doc2,
        String id2,
        boolean logDiff       
    ) {
    this(doc1, id1, doc2, id2, logDiff, false);
    }

    public DocumentComparer(
        Document doc1, 
        String id1,
        Document doc2,
        String id2,
        boolean logDiff, 
        boolean debug
    ) {
        
		this.m_debug = debug;
    	
        // Comparison starts at the document elements, so nodes outside the root element are never
        // compared.
        this.m_node1 = (doc1 != null) ? doc1.getDocumentElement() : null;
        this.m_node2 = (doc2 != null) ? doc2.getDocumentElement() : null;

        if (logDiff) {
            // Default labels keep messages and the file name readable when no id is given.
            this.m_id1 = (id1 == null) ? "Doc_#1" : id1;
            this.m_id2 = (id2 == null) ? "Doc_#2" : id2;            
            // The name is cut at the first ".xml", so ids "a.xml" and "b.xml" give "a_b_diff.out",
            // and "x.xml.bak" is cut to "x". An id without ".xml" is used whole.
            int i1 = this.m_id1.indexOf(".xml");
            int i2 = this.m_id2.indexOf(".xml");
            String p1 = (i1 < 0) ? this.m_id1 : this.m_id1.substring(0, i1);
            String p2 = (i2 < 0) ? this.m_id2 : this.m_id2.substring(0, i2);
            this.m_logFname = new StringBuffer().append(p1).append("_").append(p2).append("_diff.out").toString();
        }
        
    }        
    
    public DocumentComparer( Document doc1, String id1, Document doc2, String id2 ) 
     throws IllegalArgumentException {
        this( doc1, id1, doc2, id2, false );
    }
    
    public DocumentComparer( Document doc1, Document doc2 ) 
     throws IllegalArgumentException {
        this( doc1, null, doc2, null, false );
    }
    
    public boolean diff() 
     throws DOMException, FileNotFoundException {
        // Two null roots count as equal and diff returns false. Exactly one null root is a
        // difference.
        if (this.m_node1 == null || this.m_node2 == null) {        	
            if (this.m_node1 != null || this.m_node2 != null) {            	                
                this.m_differ = true;
                if (this.m_logFname != null) {
                    this.m_buf = new StringBuffer();
                    if (this.m_node1 == null) {
                        this.m_buf.append(this.m_id1).append(" is null, whereas ").append(this.m_id2).append(" is not.\n\n");
                    }
                    else {      
                        this.m_buf.append(this.m_id2).append(" is null, whereas ").append(this.m_id1).append(" is not.\n\n");
                    }
                    this.log(this.m_buf.toString());                        
                }
            }
        } 
        else {
            // Both roots exist, so the full recursive comparison sets m_differ as it goes.
            this.compareNode( this.m_node1, this.m_node2 );
        }
        return this.m_differ;
    }
    
    /**
     * The file is opened in append mode for every message, so output from repeated runs with the
     * same ids builds up in one file. FileNotFoundException is thrown when the file cannot be
     * opened.
     */
    private void log( String msg ) throws FileNotFoundException {
    	PrintWriter writer = new PrintWriter(new FileOutputStream(this.m_logFname,true));
		writer.print(msg);
		writer.flush();
		writer.close();
    }
    
    /**
     * The type, name or namespace, and value checks are independent, so one node pair can produce
     * up to three messages before attributes and children are checked.
     */
    private void compareNode( Node n1, Node n2 ) 
     throws DOMException, FileNotFoundException {
        short t1 = n1.getNodeType();
        short t2 = n2.getNodeType();
        String s1 = n1.getNodeName();
        String s2 = n2.getNodeName();
        String v1 = n1.getNodeValue();
        String v2 = n2.getNodeValue();
        // getNamespaceURI returns an empty string for nodes that are neither elements nor
        // attributes, so the equals call below always has a non-null receiver.
        String ns1 = this.getNamespaceURI( n1 );
        String ns2 = this.getNamespaceURI( n2 );
              
        if (t1 != t2) {
            this.m_differ = true;
            if (this.m_logFname != null) {
                this.m_buf = new StringBuffer();
                this.m_buf.append("Node ").append(this.getXPath(n1)).append(" from ").append(this.m_id1).append(" has type = ").append(this.getNodeTypeName(t1));
                this.m_buf.append(", whereas node ").append(this.getXPath(n2)).append(" from ").append(this.m_id2).append(" has type = ").append(this.getNodeTypeName(t2)).append(".\n\n");
                this.log(this.m_buf.toString());
            }            
        }
                
        if (!s1.equals(s2)) {
            this.m_differ = true;
            if (this.m_logFname != null) {
                this.m_buf = new StringBuffer();
                this.m_buf.append("Node ").append(this.getXPath(n1)).append(" from ").append(this.m_id1).append(" has name = ").append(s1);
                this.m_buf.append(", whereas node ").append(this.getXPath(n2)).append(" from ").append(this.m_id2).append(" has name = ").append(s2).append(".\n\n");
                this.log(this.m_buf.toString());
            }            
        } 
        else if (!ns1.equals(ns2)) {
            this.m_differ = true;
            if (this.m_logFname != null) {
                this.m_buf = new StringBuffer();
                this.m_buf.append("Node ").append(this.getXPath(n1)).append(" from ").append(this.m_id1).append(" has namespace name = ").append(ns1);
                this.m_buf.append(", whereas node ").append(this.getXPath(n2)).append(" from ").append(this.m_id2).append(" has namespace name = ").append(ns2).append(".\n\n");
                this.log(this.m_buf.toString());
            }            
        }
        
        // Null-aware value comparison. For element nodes DOM returns null values, so two elements
        // never differ here.
        if ( (v1 == null && v2 != null) || 
             (v1 != null && v2 == null) || 
             (v1 != null && v2 != null && !v1.equals(v2))
        ) {
            this.m_differ = true;
            if (this.m_logFname != null) {
                this.m_buf = new StringBuffer();
                this.m_buf.append("Node ").append(this.getXPath(n1)).append(" from ").append(this.m_id1).append(" has value = ").append(v1);
                this.m_buf.append(", whereas node ").append(this.getXPath(n2)).append(" from ").append(this.m_id2).append(" has value = ").append(v2).append(".\n\n");
                this.log(this.m_buf.toString());
                if (this.m_debug) {
                    System.out.println(new StringBuffer().append("---->").append(v1).append("<---->").append(v2).append("<----").toString());
                }                
            }            
        }
        
        // Attributes are compared only when both nodes are elements. A type mismatch skips this
        // step, but the children are still walked.
        if ( (t1 == t2) && (t1 == Node.ELEMENT_NODE) ) {
            this.compareAttributes( (Element) n1, (Element) n2 );                
        }         
        
        // Children are paired by position, not by name. For children A,B against X,A,B the pairs
        // are (A,X) and (B,A), and the final B is reported as an extra child, so one insertion
        // marks every later sibling as different.
        Node c1 = n1.getFirstChild();
        Node c2 = n2.getFirstChild();                
        
        while (c1 != null || c2 != null) {
            if (c1 != null && c2 != null) {
                this.compareNode( c1, c2 );
                c1 = c1.getNextSibling();
                c2 = c2.getNextSibling();
            }
            else {
                this.m_differ = true;
                // Without a log file the result is already settled, so the walk of the remaining
                // unmatched children stops here. With logging, each surplus child is reported in
                // turn and the loop advances only the list that still has nodes.
                if (this.m_logFname == null) break;
                if (c1 == null) {
                    this.m_buf = new StringBuffer();
                    this.m_buf.append("Node ").append(this.getXPath(n1)).append(" from ").append(this.m_id1).append(" does not have child ").append(c2.getNodeName()).append(", whereas ");
                    // The whole surplus subtree is serialized into the message so the log shows
                    // its content.
                    this.m_buf.append(this.getXPath(n2)).append(" from ").append(this.m_id2).append(" has:\n\n").append(XmlHelper.nodeToString(c2, null, false)).append(".\n\n");
                    this.log(this.m_buf.toString());
                    c2 = c2.getNextSibling();
                }
                else {   
                    this.m_buf  = new StringBuffer();
                    this.m_buf.append("Node ").append(this.getXPath(n2)).append(" from ").append(this.m_id2).append(" does not have child ").append(c1.getNodeName()).append(", whereas ");
                    this.m_buf.append(this.getXPath(n1)).append(" from ").append(this.m_id1).append(" has:\n\n").append(XmlHelper.nodeToString(c1, null, false)).append(".\n\n");
                    this.log(this.m_buf.toString());
                    c1 = c1.getNextSibling();
                }
            }            
        }
                
    }
    
    /**
     * Uses two passes. The first goes over e1's attributes and looks each one up by name in e2.
     * The second goes over e2's attributes and skips names already seen in the first pass. Values
     * are compared after trim, so " x " equals "x".
     */
    private void compareAttributes( Element e1, Element e2 ) 
     throws FileNotFoundException {
        NamedNodeMap m1 = e1.getAttributes();
        NamedNodeMap m2 = e2.getAttributes();
        int n1 = (m1 == null) ? 0 : m1.getLength();
        int n2 = (m2 == null) ? 0 : m2.getLength();
        
        // A count mismatch sets the flag without a message; the missing attributes are reported by
        // name in the passes below.
        if (n1 != n2) {
            this.m_differ = true;            
        }        
                
        Node a1 = null;
        Node a2 = null;        
        ArrayList attNameList1 = new ArrayList();
        
        for (int i=0; i < n1; i++) {
            a1 = m1.item(i);
            String s1 = a1.getNodeName();
            attNameList1.add( s1 );
            a2 = m2.getNamedItem( s1 );
            if (a2 == null) {
                this.m_differ = true;
                if (this.m_logFname != null) {
                    this.m_buf = new StringBuffer();
                    this.m_buf.append("Element ").append(this.getXPath(e1)).append(" from ").append(this.m_id1);
                    this.m_buf.append(" has attribute ").append(s1).append(" with value = ").append(a1.getNodeValue()).append(", whereas element ");
                    this.m_buf.append(this.getXPath(e2)).append(" from ").append(this.m_id2).append(" does not have this attribute.\n\n");
                    this.log(this.m_buf.toString());
                }                                
            }
            else if (!a1.getNodeValue().trim().equals(a2.getNodeValue().trim())) {
                this.m_differ = true;
                if (this.m_logFname != null) {
                    this.m_buf = new StringBuffer();
                    this.m_buf.append("Element ").append(this.getXPath(e1)).append(" from ").append(this.m_id1);
                    this.m_buf.append(" has attribute ").append(s1).append(" with value = ").append(a1.getNodeValue()).append(", whereas element ");
                    this.m_buf.append(this.getXPath(e2)).append(" from ").append(this.m_id2).append(" has attribute ");                    
                    this.m_buf.append(s1).append(" with value = ").append(a2.getNodeValue()).append(".\n\n");
                    this.log(this.m_buf.toString());
                }
            }                    
        }        
      
        for (int i=0; i < n2; i++) {
            a2 = m2.item(i);
            String s2 = a2.getNodeName();
            // Names present in e1 were already handled by the first pass, whether found or
            // reported missing, so they are skipped to avoid duplicate messages.
            if (attNameList1.contains( s2 )) continue;
            a1 = m1.getNamedItem( s2 );
            if (a1 == null) {                
                this.m_differ = true;
                if (this.m_logFname != null) {
                    this.m_buf = new StringBuffer();
                    this.m_buf.append("Element ").append(this.getXPath(e1)).append(" from ").append(this.m_id1);
                    this.m_buf.append(" does not have attribute ").append(s2).append(", whereas element ");
                    this.m_buf.append(this.getXPath(e2)).append(" from ").append(this.m_id2).append(" has this attribute with value = ").append(a2.getNodeValue()).append(".\n\n");
                    this.log(this.m_buf.toString());
                }                
            }
           else if (!a1.getNodeValue().trim().equals(a2.getNodeValue().trim())) {               
                this.m_differ = true;
                if (this.m_logFname != null) {
                    this.m_buf = new StringBuffer();
                    this.m_buf.append("Element ").append(this.getXPath(e1)).append(" from ").append(this.m_id1);
                    this.m_buf.append(" has attribute ").append(s2).append(" with value = ").append(a1.getNodeValue()).append(", whereas element ");
                    this.m_buf.append(this.getXPath(e2)).append(" from ").append(this.m_id2).append(" has attribute ");
                    this.m_buf.append(s2).append(" with value = ").append(a2.getNodeValue()).append(".\n\n");                    
                    this.log(this.m_buf.toString());
                }
            }                    
        }
                        
    }
    
    /**
     * Turns a DOM node type constant into a label for log messages; any other value throws
     * IllegalArgumentException.
     */
    private String getNodeTypeName( short nodeType ) 
     throws IllegalArgumentException {
        String name = null;
        switch(nodeType) {
            case Node.ELEMENT_NODE: 
                name = "#ELEMENT"; 
                break;
            case Node.ATTRIBUTE_NODE: 
                name = "#ATTRIBUTE";
                break;
            case Node.TEXT_NODE:
                name = "#TEXT";
                break;
            case Node.CDATA_SECTION_NODE:
                name = "#CDATA_SECTION";
                break;
            case Node.ENTITY_REFERENCE_NODE: 
                name = "#ENTITY_REFERENCE";
                break;
            case Node.ENTITY_NODE:
                name = "#ENTITY";
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                name = "#PROCESSING_INSTRUCTION"; 
                break;
            case Node.COMMENT_NODE: 
                name = "#COMMENT";
                break;
            case Node.DOCUMENT_NODE:
                name = "#DOCUMENT"; 
                break;
            case Node.DOCUMENT_TYPE_NODE: name = "#DOCUMENT_TYPE"; break;
            case Node.DOCUMENT_FRAGMENT_NODE: name = "#DOCUMENT_FRAGMENT"; break;
            case Node.NOTATION_NODE: name = "#NOTATION"; break;
            default: throw new IllegalArgumentException("DocumentComparer[getNodeName]: invalid input node type");
        }        
        return name;
    }
    
    private String getXPath( Node n ) {    
        if (n == null) return null;
        StringBuffer ret = new StringBuffer();
        ret.append( n.getNodeName() );
        Element e = null;
        Node parent = null;
        // An attribute has no parent node in DOM, so the walk starts from its owner element.
        if (n.getNodeType() == Node.ATTRIBUTE_NODE) {
            ret.insert(0, '@');
            e = ((Attr)n).getOwnerElement();
            parent = e;
        }
        else {
            parent = n.getParentNode();
        } 
        // The climb stops at the first non-element ancestor, normally the document node.
        while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
            ret.insert(0, '/').insert(0, parent.getNodeName());
            parent = parent.getParentNode();
        }
        ret.insert(0, '/');
        return ret.toString();
    }
    
    /**
     * Resolves the namespace from the prefix in the qualified name and the xmlns attributes
     * written in the tree, not from the DOM namespace properties. The result is always a string,
     * empty when nothing is declared or the node is not an element or attribute.
     */
    private String getNamespaceURI( Node n ) {
        short nodeType = n.getNodeType();
        Element e = null;
        if(nodeType == Node.ATTRIBUTE_NODE) e = ((Attr)n).getOwnerElement();
        else if(nodeType == Node.ELEMENT_NODE) e = (Element)n;
        else return "";
        String nsp = this.getNamespacePrefix( n );
        String nsURI = "";
        if (nsp.length() == 0) {
            // Unprefixed names take the default namespace declared on the document's root element.
            // DOM getAttribute returns an empty string when the attribute is absent.
            nsURI = n.getOwnerDocument().getDocumentElement().getAttribute("xmlns");
        }
        else {
            String nspAttName = new StringBuffer().append("xmlns:").append(nsp).toString();
            String value;
            // Climbs from the element, or from the attribute's owner, until a non-blank
            // xmlns:prefix declaration is found or the parent is no longer an element. In that
            // last case the URI stays empty.
            while(e != null) {
                value = e.getAttribute(nspAttName).trim();
                if (value.length() > 0){
                    nsURI = value;
                    break;
                }
                Node parent = e.getParentNode();
                e = null;
                if (parent != null) {
                    int sp_nodeType = parent.getNodeType();
                    if(sp_nodeType == Node.ELEMENT_NODE) e = (Element)parent;
                }
            }
        }
        return nsURI;
    }

    /**
     * The prefix is the text before the first colon, so "x:a" gives "x". A name starting with a
     * colon, or with no colon at all, gives an empty prefix.
     */
    private String getNamespacePrefix( Node nd ) {
        String name = nd.getNodeName();
        int i = -1;
        String nsp = "";
        if ((i = name.indexOf(":")) > 0) {
            nsp = new String(name.substring(0, i));
        }
        return nsp;
    }
                
    /**
     * Needs two file paths. Parse errors are swallowed and leave that document null, so a single
     * unreadable file is compared as a null root against the other document and reported as
     * different. Only when both fail is the unreadable message printed.
     */
    public static void main(String[] args) { 	
        if (args.length < 2) {
            System.out.println("Usage: java DocumentComparer <doc1 file name> <doc2 file name>");
            return;
        }            
        FileInputStream fis1 = null;
        FileInputStream fis2 = null;
        try {                   
            File f1 = new File(args[0]);
            File f2 = new File(args[1]);
            String id1 = f1.getName();
            String id2 = f2.getName();
                                
            // Printed without a newline; the verdict printed below completes the line.
            System.out.print(new StringBuffer().append(id1).append(" and ").append(id2).toString());
                        
            Document doc1 = null;
            Document doc2 = null;
        
            try {
                fis1 = new FileInputStream(f1);
         	     doc1 = XmlHelper.parse(fis1, false);                    
            }
            catch (Exception ex1) {}
        
            try {
                fis2 = new FileInputStream(f2);
                doc2 = XmlHelper.parse(fis2, false);
            }
            catch (Exception ex2) {}
                    
            
            if (doc1 == null && doc2 == null) {
                System.out.println(" could not be read as XML.\n\n");
                return;
            }
            
            // Logging is always on here, so differences go to a diff file named from the two file
            // names in the working directory.
            boolean diff = new DocumentComparer(doc1, id1, doc2, id2, true).diff();
                        
            if (diff) {
                System.out.println(" are different.\n\n");                
            }
            else {
                System.out.println(" are the same.\n\n");               
            }                    		        
             
        } catch (Exception e) {
        	  e.printStackTrace();
        } finally {
    	      // Both streams are closed whether parsing succeeded or not; errors while closing are
    	      // ignored.
    	      try {
              if (fis1 != null) fis1.close();
              if (fis2 != null) fis2.close();
              } catch (Exception eall) {}
        }
    }
    
}
