/*
 * Turns an XdiSchema, whose nodes are addressed by int indexes, into a W3C DOM where each node
 * becomes an element named after its node type and its facets become attributes. buildDOM creates
 * the root element on the Document, then buildTree walks attributes, siblings and child elements
 * through the schema's navigation calls, with -1 meaning no node. main reads a Java-serialized
 * schema and writes the resulting XML to a file.
 */
package com.gallerel.document.util;

import com.gallerel.common.util.XmlHelper;
import com.gallerel.document.schema.XdiSchema;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Takes a XDISchema object model and constructs a W3C DOM object.
 */


public class DOMBuilder 
{

    public static boolean _debug = false;
    private XdiSchema _schema;
    
    /**
     * Indexed by the value of getNodeType, so type 1 yields an "element" element and type 8 an
     * "any" element; a type outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    private final static String[] nameTypeMapping = {
    	" ",
    	"element",
    	"attribute",
    	"group",
    	"sequence",
    	"all",
    	"choice",
    	"substitue",
    	"any"
    };


    public DOMBuilder(XdiSchema schema) {
	_schema = schema;
    }
    
    
    /**
     * Construct a DOM from a XDISchema.
     */
    
    public Document buildDOM() {
    	Document doc = XmlHelper.createDocument();

    	int rootNode = _schema.getRootElement();
    	// The root goes directly on the Document, with -1 passed as its parent index for the facet
    	// lookup.
    	Element root = processNode(doc,-1, rootNode);
    	int firstChild = _schema.getFirstChildElem(rootNode);
    	buildTree(root,rootNode,firstChild);
	return doc;
    }
    
    
    private void buildTree(Element parent, int parentNode, int currentNode) {
    	if (_debug)
	    System.out.println("parent ==>"+parentNode +"current==>"+currentNode);
	    
    	// -1 from the schema's navigation calls ends each branch of the walk.
    	if (currentNode == -1)
	    return;
	Element elem = processNode(parent,parentNode, currentNode);
	int attr = _schema.getFirstAttribute(currentNode);
	// The node's attributes are nested first, then the remaining siblings are appended to the same
	// parent, then the node's child elements; because elem already exists, siblings keep schema
	// order, and each sibling adds one level of recursion.
	buildTree(elem,currentNode,attr);	
	int sib = _schema.getNextSibling(parentNode,currentNode);	
	buildTree(parent,parentNode,sib);
	int child = _schema.getFirstChildElem(currentNode);
	buildTree(elem,currentNode,child);
    }
    

    private Element processNode(Document doc, int parentNode, int currentNode) {
    	int type = _schema.getNodeType(currentNode);

	Element e = doc.createElement(nameTypeMapping[type]);    
	// A Document accepts one element child, so this overload serves only the root.
	doc.appendChild(e);
    	populateNode(e, parentNode, currentNode);
	return e;
    }


    private Element processNode(Element parent, int parentNode, int currentNode) {
     	int type = _schema.getNodeType(currentNode);

	Element e = XmlHelper.createElement(parent, nameTypeMapping[type]);    
	populateNode(e, parentNode, currentNode);
	return e;
    }

    
    private void populateNode(Element e, int parentNode, int currentNode)
    {
	// Each facet key becomes an attribute name on e with its mapped value.
	HashMap list = _schema.getFacets(parentNode,currentNode);
	Iterator keys = list.keySet().iterator();	    
	    	
	while (keys.hasNext())
	{
	    String key = (String)keys.next();
	    XmlHelper.setAttribute(e,key,list.get(key));
	}
    }

    public static void main(String[] args)
    {
	// args[0] is a file holding a serialized XdiSchema and args[1] is the output XML path.
	String filename = args[0];
	String output = args[1];
	InputStream in = null;
	ObjectInputStream obin = null;
	try
	{
	    in = new FileInputStream(filename);
	    obin = new ObjectInputStream(in);
	    XdiSchema sch = (XdiSchema)obin.readObject();
	    DOMBuilder db = new DOMBuilder(sch);
	    Document doc = db.buildDOM();
	    Writer wr = new FileWriter(output);
	    XmlHelper.writeXML(wr, doc);
	    wr.close();
	}    
    catch (ClassNotFoundException ce)
    {
        System.err.println("schema class not found");
    }
    catch (FileNotFoundException fnfe)
    {
        System.err.println("input file not found");
    }
	catch (IOException ex)
	{
	    System.err.println("IO Exception");
	    ex.printStackTrace();
	}
	finally
	{
	    // If opening the input failed, obin or in is still null and close throws, which the empty
	    // catch absorbs.
	    try
	    {
		obin.close();
	    }
	    catch (Exception e1)
	    {
	    }
	    try
	    {
		in.close();
	    }
	    catch (Exception e1)
	    {
	    }
	}
    }
}

/* end of file */
