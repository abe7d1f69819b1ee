package com.gallerel.document.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

/**
 * Document fragment: always a memory node (MemDocumentFragmentImpl keeps its children).
 */
class DocumentFragmentImpl
    extends ParentNode
    implements DocumentFragment
{
    DocumentFragmentImpl(DocumentImpl doc, boolean internal) {
        super(doc, internal);
    }

    public short getNodeType() {
        return DOCUMENT_FRAGMENT_NODE;
    }

    String getNodeNameI() {
        return "#document-fragment";
    }

    /**
     * Nothing of a fragment lies in record storage, so its internal side always answers empty.
     */
    NodeImpl getPreviousSiblingOfI(NodeImpl finishedChild) {
        return null;
    }

    NodeImpl getNextSiblingOfI(NodeImpl finishedChild) {
        return null;
    }

    NodeImpl getChildI(int index) {
        return null;
    }

    int getChildListLengthI() {
        return 0;
    }

    /** An empty fragment of <code>useDoc</code>; a deep clone gets the children appended. */
    Node cloneNodeShallow(Document useDoc) {
        // The copy is made by useDoc's factory, so it belongs to useDoc.
        return useDoc.createDocumentFragment();
    }
}
