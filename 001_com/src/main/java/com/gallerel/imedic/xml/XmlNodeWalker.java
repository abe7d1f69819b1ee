/*
 * Walks the descendants of one wrapped node with a DOM TreeWalker and wraps each step with
 * XmlNode.wrapNode. Running past the last node therefore yields the invalid null node instead of
 * null.
 */
package com.gallerel.imedic.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.TreeWalker;

public class XmlNodeWalker
{
    
    /**
     * Holds the current position, so nextSibling and parentNode move relative to the node that the
     * previous call returned.
     */
    TreeWalker walker;
    
    public XmlNodeWalker (XmlNode node, int filter)
    {
        Document document = node.getOwnerDocument ();
        Node theRealNode = node.getNode ();
        
        // The owner document must implement DocumentTraversal or this cast fails; the filter, such
        // as NodeFilter.SHOW_ELEMENT, hides other node kinds, and true expands entity references.
        walker = ((DocumentTraversal)document).createTreeWalker (
            theRealNode, filter, null, true);
    }
    
    
    public XmlNode firstChild ()
    {
        return XmlNode.wrapNode (walker.firstChild ());
    } // end of firstChild ()
    /*------------------------------------------------------------------------*/
    
    
    public XmlNode nextSibling ()
    {
        return XmlNode.wrapNode (walker.nextSibling ());
    } // end of nextSibling ()
    /*------------------------------------------------------------------------*/
    
    
    public XmlNode parentNode ()
    {
        return XmlNode.wrapNode (walker.parentNode ());
    } // end of parentNode ()
    /*------------------------------------------------------------------------*/
    
    
} // end of class: XmlNodeWalker
