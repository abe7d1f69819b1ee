/*
 * Implements the DOM NamedNodeMap interface with no state. Each of its eight methods throws
 * UnsupportedOperationException with a message naming that method, so no attribute data can be
 * read or changed through this class.
 */
package com.gallerel.document.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class MemNamedNodeMapImpl implements NamedNodeMap {
    
    public Node getNamedItem(String name) {
        throw new UnsupportedOperationException("Method getNamedItem() not yet implemented."); 
    }
    
    public Node setNamedItem(Node arg) throws DOMException {
        throw new UnsupportedOperationException("Method setNamedItem() not yet implemented."); 
    }
    
    public Node removeNamedItem(String name) throws DOMException {
        throw new UnsupportedOperationException("Method removeNamedItem() not yet implemented."); 
    }
    
    /**
     * item and getLength throw too, so even iterating over or sizing a map of this type fails at
     * once.
     */
    public Node item(int index) {
        throw new UnsupportedOperationException("Method item() not yet implemented."); 
    }
    
    public int getLength() {
        throw new UnsupportedOperationException("Method getLength() not yet implemented."); 
    }
    
    public Node getNamedItemNS(String namespaceURI, String localName) {
        throw new UnsupportedOperationException("Method getNamedItemNS() not yet implemented."); 
    }
    
    public Node setNamedItemNS(Node arg) throws DOMException {
        throw new UnsupportedOperationException("Method setNamedItemNS() not yet implemented."); 
    }
    
    public Node removeNamedItemNS(String namespaceURI, String localName) throws DOMException {
        throw new UnsupportedOperationException("Method removeNamedItemNS() not yet implemented."); 
    }

}
