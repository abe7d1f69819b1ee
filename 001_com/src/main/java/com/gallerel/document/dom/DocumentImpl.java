package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.internal.sax.DefinitionMap;
import com.gallerel.document.schema.XMLUtil;
import com.gallerel.document.schema.XdiSchema;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * The document node. Either held in memory (its MemDocumentImpl keeps the children), or laid
 * over a binary record document (ItemAccess) of a schema: then it stands at the schema node
 * (id 0) at the record's document level and offset, and its one child is the root element.
 * The other node classes reach the schema, the record storage, the memory document and the
 * node map through it. The factory methods always make memory nodes.
 */
class DocumentImpl
    extends ParentNode
    implements Document
{
    private final DOMImplementationImpl implementation;
    private final ItemAccess itemAccess;
    private final XdiSchema schema;
    private final MemDocumentImpl memDocument;
    private final NodeMap nodeMap = new NodeMap();

    private String xmlVersion = "1.0";
    private boolean xmlStandalone = false;
    private boolean strictErrorChecking = true;
    private String documentURI = null;

    /**
     * Map from the position (id, level, offset) of the nodes over the record storage to the
     * node objects standing there; a node moved by an insert or delete moves all of them.
     */
    class NodeMap extends HashMap {

        /** The key already standing for this position, or the given one. */
        synchronized CompositeKey obtainKey(CompositeKey key) {
            // Returning the key a node already holds makes all nodes at one position share one key
            // object, so reLocateAllByOffset changes it once for all of them.
            Set nodes = (Set) get(key);
            if (nodes != null) {
                for (Iterator i = nodes.iterator(); i.hasNext(); ) {
                    CompositeKey held = ((NodeImpl) i.next()).mapKey;
                    if (held != null) {
                        return held;
                    }
                }
            }
            return key;
        }

        synchronized void putNode(NodeImpl node) {
            // A node without a key is never mapped.
            if (node.mapKey == null) {
                return;
            }
            Set nodes = (Set) get(node.mapKey);
            if (nodes == null) {
                // Identity, not equals(), decides membership, so distinct node objects at one
                // position are all kept.
                nodes = Collections.newSetFromMap(new IdentityHashMap());
                put(node.mapKey, nodes);
            }
            nodes.add(node);
        }

        synchronized void removeNode(NodeImpl node) {
            if (node.mapKey == null) {
                return;
            }
            Set nodes = (Set) get(node.mapKey);
            if (nodes != null) {
                nodes.remove(node);
                // An emptied set is dropped, so containsKey answers true only for positions some
                // node still holds.
                if (nodes.isEmpty()) {
                    remove(node.mapKey);
                }
            }
        }

        /** Moves the node and every node at the same position by <code>mileage</code>. */
        synchronized void reLocateAllByOffset(NodeImpl node, int mileage) {
            // A node without a key carries its offset only in its own field.
            if (node.mapKey == null) {
                node.intOffset += mileage;
                return;
            }
            // A mapped node is moved through its shared key alone. Only a node outside the map has
            // its own offset field changed.
            boolean registered = containsKey(node.mapKey);
            int newOffset = node.intOffset + mileage;
            node.mapKey.setOffset(newOffset);
            if (!registered) {
                node.intOffset = newOffset;
            }
        }

        /** The nodes at the position of <code>node</code> no longer stand for any data. */
        synchronized void voidAllNodes(NodeImpl node) {
            if (node.mapKey == null) {
                return;
            }
            // The whole set leaves the map, and each node in it loses its key and its parent.
            Set nodes = (Set) remove(node.mapKey);
            if (nodes != null) {
                for (Iterator i = nodes.iterator(); i.hasNext(); ) {
                    NodeImpl voided = (NodeImpl) i.next();
                    voided.mapKey = null;
                    voided.intParentNode = null;
                }
            }
            // The given node loses its key even when it was not in the set.
            node.mapKey = null;
        }
    }

    /** An empty memory document. */
    DocumentImpl(DOMImplementationImpl implementation) {
        // this cannot be passed to super(), so the document becomes its own owner right after.
        super((Document) null, false);
        ownerDocument = this;
        this.implementation = implementation;
        this.itemAccess = null;
        this.schema = null;
        memDocument = new MemDocumentImpl(this);
    }

    /** A document over the record storage <code>ia</code>. */
    DocumentImpl(DOMImplementationImpl implementation, ItemAccess ia) {
        super((Document) null, true);
        ownerDocument = this;
        this.implementation = implementation;
        this.itemAccess = ia;
        DefinitionMap defMap = implementation.getDefinitionMap();
        // When there is a definition map, its schema wins over the one the storage reports.
        this.schema = (defMap != null) ? defMap.getSchema() : ia.getSchema();
        nodeId = 0;
        intLevel = ia.getDocumentLevel();
        intOffset = ia.getDocumentOffset();
        // The memory document serves the factory methods; its constructor makes itself this
        // node's memory node, which internal dispatch never consults.
        memDocument = new MemDocumentImpl(this);
    }

    // ------------------------------------------------------------------
    // Services for the other nodes.
    //

    NodeMap getNodeMap(NodeImpl node) {
        // One map serves the whole document; the node argument is not used.
        return nodeMap;
    }

    XdiSchema getSchema() {
        return schema;
    }

    DefinitionMap getDefinitionMap() {
        return implementation.getDefinitionMap();
    }

    ItemAccess getItemAccess() {
        return itemAccess;
    }

    MemDocumentImpl getMemoryDocument() {
        return memDocument;
    }

    /** Throws INVALID_CHARACTER_ERR unless <code>name</code> is an XML name. */
    static void checkXmlName(String name) throws DOMException {
        // A null name is rejected as well, and the message then quotes null.
        if (name == null || !XMLUtil.checkName(name)) {
            throw new DomEx(DOMException.INVALID_CHARACTER_ERR,
                            "\"" + name + "\" is not an XML name.", null, 0);
        }
    }

    // ------------------------------------------------------------------
    // Node, internal (record storage) side.
    //

    public short getNodeType() {
        return DOCUMENT_NODE;
    }

    String getNodeNameI() {
        return "#document";
    }

    NodeImpl getParentNodeI() {
        return null;
    }

    private NodeImpl getRootElementI() {
        // The document's one element child is the schema's first child element of this node.
        // NIL_NODE means the storage holds no root.
        int rootId = schema.getFirstChildElem(nodeId);
        if (rootId == XdiSchema.NIL_NODE) {
            return null;
        }
        return getIntChildNodeReal(rootId);
    }

    NodeImpl getFirstChildI() {
        // A document has at most one element child here, so its first and last child are the same
        // node.
        return getRootElementI();
    }

    NodeImpl getLastChildI() {
        return getRootElementI();
    }

    NodeImpl getNextSiblingI() {
        return null;
    }

    NodeImpl getPreviousSiblingI() {
        return null;
    }

    NodeImpl getPreviousSiblingOfI(NodeImpl finishedChild) {
        return null;
    }

    NodeImpl getNextSiblingOfI(NodeImpl finishedChild) {
        return null;
    }

    NodeImpl getChildI(int index) {
        // Only index 0 can name a child.
        return (index == 0) ? getRootElementI() : null;
    }

    protected NodeImpl getChildICont(NodeImpl finishedChild, int finishedId, int index) {
        return null;
    }

    int getChildListLengthI() {
        return (getRootElementI() != null) ? 1 : 0;
    }

    protected NodeList getChildNodesI() {
        return createChildListHandle();
    }

    /**
     * The document itself is never copied this way; cloneNode goes to the memory document instead.
     */
    Node cloneNodeShallow(Document useDoc) {
        throw new DomEx(DOMException.NOT_SUPPORTED_ERR, "Documents are not cloned.", this, 0);
    }

    public Node cloneNode(boolean deep) {
        return memDocument.cloneNode(deep);
    }

    // ------------------------------------------------------------------
    // Document
    //

    public DocumentType getDoctype() {
        return null;
    }

    public DOMImplementation getImplementation() {
        return implementation;
    }

    public Element getDocumentElement() {
        // Over record storage the root comes from the schema; a memory document asks its memory
        // node.
        if (isInternal()) {
            return (Element) getRootElementI();
        }
        return memDocument.getDocumentElement();
    }

    public Element createElement(String tagName) throws DOMException {
        return memDocument.createElement(tagName);
    }

    public DocumentFragment createDocumentFragment() {
        return memDocument.createDocumentFragment();
    }

    public Text createTextNode(String data) {
        return memDocument.createTextNode(data);
    }

    public Comment createComment(String data) {
        return memDocument.createComment(data);
    }

    public CDATASection createCDATASection(String data) throws DOMException {
        return memDocument.createCDATASection(data);
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data)
        throws DOMException {
        return memDocument.createProcessingInstruction(target, data);
    }

    public Attr createAttribute(String name) throws DOMException {
        return memDocument.createAttribute(name);
    }

    public EntityReference createEntityReference(String name) throws DOMException {
        return memDocument.createEntityReference(name);
    }

    public NodeList getElementsByTagName(String tagname) {
        return getElementsByTagNameNSI(null, tagname);
    }

    public Element createElementNS(String namespaceURI, String qualifiedName)
        throws DOMException {
        return memDocument.createElementNS(namespaceURI, qualifiedName);
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName)
        throws DOMException {
        return memDocument.createAttributeNS(namespaceURI, qualifiedName);
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        return getElementsByTagNameNSI(namespaceURI, localName);
    }

    public Element getElementById(String elementId) {
        return memDocument.getElementById(elementId);
    }

    /** Copies elements, their attributes and text of any DOM into memory nodes of this one. */
    public Node importNode(Node importedNode, boolean deep) throws DOMException {
        // Every copy is made by this document's factory methods, so it is a memory node of this
        // document whatever DOM the source comes from.
        switch (importedNode.getNodeType()) {
        case ELEMENT_NODE: {
            String uri = importedNode.getNamespaceURI();
            // An empty namespace counts as none. The qualified name is passed on with its prefix.
            Element copy = (uri != null && uri.length() > 0)
                ? createElementNS(uri, importedNode.getNodeName())
                : createElement(importedNode.getNodeName());
            NamedNodeMap attrs = importedNode.getAttributes();
            // Attributes are copied even by a shallow import; deep governs only child nodes.
            for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
                Attr attr = (Attr) importNode(attrs.item(i), true);
                // Copies made by createAttributeNS go in by namespace, the others by name.
                if (attr.getNamespaceURI() != null) {
                    copy.setAttributeNodeNS(attr);
                } else {
                    copy.setAttributeNode(attr);
                }
            }
            if (deep) {
                for (Node kid = importedNode.getFirstChild(); kid != null;
                     kid = kid.getNextSibling()) {
                    copy.appendChild(importNode(kid, true));
                }
            }
            return copy;
        }
        case ATTRIBUTE_NODE: {
            String uri = importedNode.getNamespaceURI();
            Attr copy = (uri != null && uri.length() > 0)
                ? createAttributeNS(uri, importedNode.getNodeName())
                : createAttribute(importedNode.getNodeName());
            // An attribute is always copied with its value, whatever deep says.
            copy.setValue(importedNode.getNodeValue());
            return copy;
        }
        case TEXT_NODE:
        case CDATA_SECTION_NODE:
            // A CDATA section comes back as a plain text node: the content is kept, but the
            // section kind is lost.
            return createTextNode(importedNode.getNodeValue());
        case DOCUMENT_FRAGMENT_NODE: {
            DocumentFragment copy = createDocumentFragment();
            if (deep) {
                for (Node kid = importedNode.getFirstChild(); kid != null;
                     kid = kid.getNextSibling()) {
                    copy.appendChild(importNode(kid, true));
                }
            }
            return copy;
        }
        default:
            // Comments, processing instructions, entity references and documents are not copied.
            throw new DomEx(DOMException.NOT_SUPPORTED_ERR, null, importedNode, 0);
        }
    }

    // ------------------------------------------------------------------
    // Document, DOM Level 3
    //

    public String getInputEncoding() {
        return null;
    }

    public String getXmlEncoding() {
        return null;
    }

    public boolean getXmlStandalone() {
        return xmlStandalone;
    }

    public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
        this.xmlStandalone = xmlStandalone;
    }

    public String getXmlVersion() {
        return xmlVersion;
    }

    public void setXmlVersion(String xmlVersion) throws DOMException {
        // Only 1.0 and 1.1 are accepted. null is refused too, without a NullPointerException,
        // because equals is called on the literal.
        if (!"1.0".equals(xmlVersion) && !"1.1".equals(xmlVersion)) {
            throw new DomEx(DOMException.NOT_SUPPORTED_ERR,
                            "XML version " + xmlVersion + " is not supported.", this, 0);
        }
        this.xmlVersion = xmlVersion;
    }

    public boolean getStrictErrorChecking() {
        return strictErrorChecking;
    }

    public void setStrictErrorChecking(boolean strictErrorChecking) {
        this.strictErrorChecking = strictErrorChecking;
    }

    public String getDocumentURI() {
        return documentURI;
    }

    public void setDocumentURI(String documentURI) {
        this.documentURI = documentURI;
    }

    /** Nodes stay with the document that made them; none is adopted. */
    public Node adoptNode(Node source) throws DOMException {
        // Under the DOM, a null result means the node was not adopted.
        return null;
    }

    public DOMConfiguration getDomConfig() {
        return null;
    }

    public void normalizeDocument() {
        normalize();
    }

    public Node renameNode(Node n, String namespaceURI, String qualifiedName)
        throws DOMException {
        throw new DomEx(DOMException.NOT_SUPPORTED_ERR, "Nodes are not renamed.", n, 0);
    }
}
