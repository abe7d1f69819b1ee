package com.gallerel.imedic.xml;

import org.w3c.dom.Document;

/**
 * Terminates the path recursion in nodePathName, because the document is the root of every chain.
 */
public class XmlDocument extends XmlNode {
    
    public XmlDocument(Document document) {
        super(document);
    } // end of XmlDocument ()
    /*------------------------------------------------------------------------*/
    
    public XmlElement getRootElement() {
        // Each call creates a new wrapper around the document element.
        return new XmlElement(((Document) getNode()).getDocumentElement());
    } // end of getRootElement ()
    /*------------------------------------------------------------------------*/
    
    public String nodePathName() {
        return "/";
    } // end of nodePathName ()
    /*------------------------------------------------------------------------*/
    
    public String nodePathName(String suffix) {
        // Adds the leading slash for a path built up by its children, for example "/order/item".
        return "/" + suffix;
    } // end of nodePathName (String)
    /*------------------------------------------------------------------------*/
    
    
    public Document getOwnerDocument() {
        // Returns the wrapped node itself, because a document is its own owner.
        return (Document) getNode();
    } // end of getOwnerDocument ()
    
} // end of class: XmlDocument
