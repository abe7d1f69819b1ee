/*
 * In-memory text node that keeps its characters in the inherited data field and gets its node name
 * from its versatile text wrapper; a clone is a new text node with the same data, created by the
 * owner document.
 */
package com.gallerel.document.dom;

import org.w3c.dom.Node;

class MemTextImpl extends MemCharacterDataImpl {
        
    public MemTextImpl(NodeImpl owner, String text) {
        super(owner, text);
    }

    protected TextImpl getVersatileText() {
        return (TextImpl) getVersatileNode();
    }

    public String getNodeName() {
        return getVersatileText().getNodeNameI();
    }
        
    public Node cloneNode(boolean deep) {
        return getOwnerDocument().createTextNode(data);
    }
    
}
