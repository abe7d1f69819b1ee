package com.gallerel.imedic.xml;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.traversal.NodeFilter;

/**
 * Element wrapper whose node value is its first text child, not DOM's null.
 */
public class XmlElement extends XmlNode
{

    public XmlElement (Element element)
    {
        super (element);
    }
    
    
    /**
     * Visit child nodes uses visitor to visit child objects.
     * Attribute nodes are visited before any child nodes.
     * @param visitor visitor to visit all child nodes
     */
    public void visitChildNodes (XmlNodeVisitor visitor)
        throws XmlDocumentException
    {
        
        // visit attributes first
        NamedNodeMap attributes = getAttributes ();
        // Attributes are visited before child elements, so attribute setters run before nested
        // creaters.
        for (int i = 0; i < attributes.getLength (); i++) {
            XmlNode node = XmlNode.wrapNode (attributes.item (i));
            node.accept (visitor);
        } // end of for
        
        // visit child nodes
        super.visitChildNodes (visitor);
        
    }
    
    
    /**
     * Get the XML version of the element's text value.
     * @return node contents as an XML formatted string without any markup tags
     */
    public String getText ()
    {
        // Shows only text nodes, and the walk can reach descendant text as well as direct
        // children.
        XmlNodeWalker walker = new XmlNodeWalker (this, NodeFilter.SHOW_TEXT);
        
        // assume that the text contents are in the first text child node
        XmlNode node = walker.firstChild ();
        // With no text child, firstChild returns the null node, so this yields "" rather than
        // throwing.
        return node.getNodeValue ();
    }
    
    
    /**
     * Get the XML version of the element's text value, trimming any leading or
     * trailing whitespace.
     * @return node contents as an XML formatted string without any markup tags
     * with leading and trailing whitespace removed
     */
    public String getTrimmedText ()
    {
        // For an element whose text is "  42 " this returns "42".
        return getText ().trim ();
    }
    
    
    /**
     * Overrides DOM's null element value so that setter binding receives the element's text.
     */
    public String getNodeValue ()
        throws DOMException
    {
        return this.getText ();
    }
    
    
    /**
    Get the XML representation string of an attribute
    * @param attribute the attribute name
    * @return the XML string representation of the value of an attribute
    */
    public String getAttribute (String attribute)
    {
        return ((Element)getNode ()).getAttribute (attribute);
    }
    
    
    /**
    * Get the XML tag representation of an element
    * @return the XML tag representation of an element
    */
    public String getTagName ()
    {
        return ((Element)getNode ()).getTagName ();
    }
    
    
    public void accept (XmlNodeVisitor visitor)
        throws XmlDocumentException
    {
        visitor.visit (this);
    }
    
    
} // end of class: XmlElement
