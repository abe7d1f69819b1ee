package com.gallerel.document.dom;

import com.gallerel.document.common.Name;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.internal.sax.SchemaState;
import com.gallerel.document.schema.XMLUtil;

import java.util.Stack;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Walks a DOM subtree and posts its elements, attributes and text to the schema state machine
 * on top of <code>schemaState</code>, the way the SAX side (ContextAnnotator) posts parse
 * events: an element's start and end at its level, its children one level deeper, the text
 * between two tags as one piece.
 */
class DOMTraverser {

    /**
     * The state on top of this stack receives every event posted by this walk.
     */
    private final Stack schemaState;
    private final NameTable nameTable;
    // Text made of whitespace only is not posted (a subtree copied into a document carries
    // no layout text).
    private final boolean ignoreWhitespace;

    DOMTraverser(Stack schemaState, NameTable nameTable, boolean ignoreWhitespace) {
        this.schemaState = schemaState;
        this.nameTable = nameTable;
        this.ignoreWhitespace = ignoreWhitespace;
    }

    /**
     * Read again for every event, so each event goes to whatever state is on top at that moment.
     */
    private SchemaState current() {
        return (SchemaState) schemaState.peek();
    }

    /** The schema name of an element: namespace and local part, else its tag name. */
    private Name nameOf(Node node) {
        String uri = node.getNamespaceURI();
        // An empty namespace counts as none, and the name is then made from the tag name alone.
        if (uri != null && uri.length() != 0) {
            String local = node.getLocalName();
            // A node made by DOM Level 1 methods has no local name, so its node name is used
            // instead.
            return nameTable.createName(local != null ? local : node.getNodeName(), uri);
        }
        return nameTable.createName(node.getNodeName());
    }

    /**
     * Posts the start of the element <code>node</code> (with its attributes unless
     * <code>isShortCut</code>) at <code>level</code>; returns its name for the end event.
     */
    Name visitSubtreeElementI(NodeImpl node, int level, boolean isShortCut)
        throws SAXException {
        Name name = nameOf(node);
        // Attributes are converted to SAX form in every case; what isShortCut changes is left to
        // postStartEvent.
        current().postStartEvent(name, level,
                                 XMLUtil.createAttributes(node.getAttributes()),
                                 isShortCut);
        return name;
    }

    /**
     * Posts the subtree of <code>node</code>: an element at <code>level</code> with its
     * content; a document or fragment posts its children at <code>level</code>.
     */
    void traverseSubtreeI(NodeImpl node, int level) throws SAXException {
        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE: {
            Name name = visitSubtreeElementI(node, level, false);
            // Children go one level deeper, and the end event follows all of them at the element's
            // own level.
            traverseChildren(node, level + 1);
            current().postEndEvent(name, level);
            break;
        }
        case Node.DOCUMENT_NODE:
        case Node.DOCUMENT_FRAGMENT_NODE:
            // A document or fragment is not an element, so it adds no level.
            traverseChildren(node, level);
            break;
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            postText(new StringBuffer(node.getNodeValue()));
            break;
        // Comments, processing instructions and other nodes post nothing.
        default:
            break;
        }
    }

    private void traverseChildren(NodeImpl parent, int level) throws SAXException {
        StringBuffer text = null;
        // Adjacent text and CDATA nodes are gathered into one piece. A comment or processing
        // instruction between them is skipped without ending the piece.
        for (Node kid = parent.getFirstChild(); kid != null; kid = kid.getNextSibling()) {
            short type = kid.getNodeType();
            if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
                if (text == null) {
                    text = new StringBuffer();
                }
                text.append(kid.getNodeValue());
            } else if (type == Node.ELEMENT_NODE) {
                // Text gathered before an element is posted ahead of its start event.
                postText(text);
                text = null;
                traverseSubtreeI((NodeImpl) kid, level);
            }
        }
        // Text after the last element child.
        postText(text);
    }

    private void postText(StringBuffer text) throws SAXException {
        if (text == null) {
            return;
        }
        // trim() drops every character up to U+0020, so a run of control characters also counts as
        // whitespace.
        if (ignoreWhitespace && text.toString().trim().length() == 0) {
            return;
        }
        current().postTextData(text);
    }
}
