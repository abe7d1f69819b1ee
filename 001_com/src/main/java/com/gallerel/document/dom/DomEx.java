package com.gallerel.document.dom;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * DOMException raised by the document's nodes; its message names the node at fault and the index
 * (offset, list position) involved. Codes above the DOM's own name the package's schema
 * errors (1025: attribute not declared in the schema, 1028: attribute not of this schema).
 */
class DomEx extends DOMException {

    DomEx(short code, String message, Node node, int index) {
        // An explicit message wins. Only a null one gets the default built from the code, node and
        // index.
        super(code, message != null ? message : defaultMessage(code, node, index));
    }

    DomEx(short code) {
        this(code, null, null, 0);
    }

    /**
     * For example, NOT_FOUND_ERR on a node named item reads "Node not found (item)". Only
     * INDEX_SIZE_ERR shows the index.
     */
    private static String defaultMessage(short code, Node node, int index) {
        String what;
        switch (code) {
        case INDEX_SIZE_ERR: what = "Index or size out of range: " + index; break;
        case HIERARCHY_REQUEST_ERR: what = "Node not allowed here"; break;
        case WRONG_DOCUMENT_ERR: what = "Node belongs to another document"; break;
        case NOT_FOUND_ERR: what = "Node not found"; break;
        case INUSE_ATTRIBUTE_ERR: what = "Attribute already in use by another element"; break;
        case NOT_SUPPORTED_ERR: what = "Operation not supported"; break;
        case INVALID_CHARACTER_ERR: what = "Invalid character in name"; break;
        case 1025: what = "Attribute not declared in the schema"; break;
        case 1028: what = "Attribute does not belong to this schema"; break;
        default: what = "DOM error " + code; break;
        }
        if (node != null) {
            what += " (" + node.getNodeName() + ")";
        }
        return what;
    }
}
