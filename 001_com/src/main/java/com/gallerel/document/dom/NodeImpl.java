package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.internal.sax.SchemaConstraintException;
import com.gallerel.document.schema.XdiSchema;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The base class for all DOM nodes impl.
 * Deals with the DOM interfaces and delegate the calls to the internl methods for
 * the internal nodes embedded in the Xmldoc
 * handles the memory nodes
 */
abstract class NodeImpl implements Node {

    /**
     * Sentinel meaning "not set" for ids, levels, offsets and sizes. A real value can never equal
     * Integer.MIN_VALUE.
     */
    static int NULL_INT_VALUE = Integer.MIN_VALUE;
    // Bogus nodeType's - Never returned to user and used internally.
    protected static final short ALL_NODE = 256;
    protected static final short CHOICE_NODE = 257;
    protected static final short SEQUENCE_NODE = 258;
    protected static final short NODE_REFERENCE = 259;

    // Is the node internally backed
    private boolean internal;
    // Composite key assigned for mapping this node to the memDom
    protected CompositeKey mapKey = null;
    // The id in the schema
    protected int nodeId = NodeImpl.NULL_INT_VALUE;
    // The level in the blob
    protected int intLevel;
    // The offset in the blob
    protected int intOffset;
    // Total size in the blob
    protected int intSize;
    // Max occurs for all parts in the blob
    protected int maxOccurs = 1;
    // The parent node
    protected NodeImpl intParentNode = null;
    // The owner document.
    protected Document ownerDocument;
    // Has real and shadow data.
    private boolean hasOptIndicator = false;
    // Ancestor node id.
    protected int ancestorNodeId = NodeImpl.NULL_INT_VALUE;
    // Memory nodes associated with this node.
    protected MemNodeImpl memNode;

    /**
     * Per-node delegate used when the node is not blob-backed. Its constructor registers itself as
     * the outer node's memNode, so creating one replaces any earlier delegate.
     */
    abstract class MemNodeImpl {

	protected MemNodeImpl containerNode;
	protected MemNodeImpl () {
	    memNode = this;
	    containerNode = null;
	}
	protected NodeImpl getVersatileNode () {
	    return NodeImpl.this;
	}
	
	protected String makeNullSafe (String str) {
	    return NodeImpl.makeNullSafe(str);
	}

	abstract String getNodeName ();
	String getNodeValue () throws org.w3c.dom.DOMException {
	    return null;
	}
	void setNodeValue (String value)
	    throws org.w3c.dom.DOMException {
	}

	final boolean isSupported (String feature, String version) {
	    return NodeImpl.this.isSupported (feature, version);
	}
	abstract Node getParentNode ();
	String getNamespaceURI () {
	    return null;
	}
	String getPrefix () {
	    return null;
	}
	void setPrefix (String value) 
	    throws org.w3c.dom.DOMException {
	}

	String getLocalName () {
	    return null;
	}
	abstract boolean hasChildNodes ();

	NamedNodeMap getAttributes () {
	    return null;
	}
	boolean hasAttributes () {
	    return false;
	}
	abstract NodeList getChildNodes ();
	abstract Node getFirstChild ();
	abstract Node getLastChild ();
	abstract Node getPreviousSibling ();
	abstract Node getNextSibling ();
	final Document getOwnerDocument () {
	    return ownerDocument;
	}
	abstract Node insertBefore (Node newChild, Node refChild) 
	    throws org.w3c.dom.DOMException;
	abstract Node replaceChild (Node newChild, Node oldChild)
	    throws org.w3c.dom.DOMException;
	abstract Node removeChild (Node oldChild)
	    throws org.w3c.dom.DOMException;
	abstract Node appendChild (Node newChild)
	    throws org.w3c.dom.DOMException;
	abstract void normalize ();
    }
    
    /**
     * Checks if this node is internal with blob-layout
     */
    final boolean isInternal() {
	return internal;
    }

    /**
     * Returns schema document this node is tied to.
     */
    public final XdiSchema getDocumentSchema () {
	// Memory-only nodes have no schema. Callers must handle null.
	if (!internal) {
	    return null;
	}
	return getDocument().getSchema();
    }
    
    /**
     * Returns item access object handling the blob associated with this node.
     */
    protected final ItemAccess getDocumentItemAccess () {
	if (!internal) {
	    return null;
	}
	return getDocument().getItemAccess();
    }

    /**
     * Returns the memory document bases for nodes associated with this  node.
     */
    protected MemDocumentImpl getDocumentMemoryNode () {
	return getDocument().getMemoryDocument ();
    }
    
    /**
     * Returns the offset of this node. This is only valid when isInternal()
     * returns true.
     */
    final int getOffset () {
	return intOffset;
    }
	
    /**
     * Returns the level of this node. This is only valid when isInternal()
     * return true.
     */
    final int getLevel () {
	return intLevel;
    }

    /**
     * Returns the composite key for this node. This is only valid when
     * isInternal() returns true.
     */
    final CompositeKey getMapKey () {
	return mapKey;
    }

    /**
     * Returns whether this node is an instance construct.
     */
    protected boolean isInstanceConstruct () {
	return true;
    }

    /**
     * Returns the memory node associated with this node.
     */
    protected final MemNodeImpl getMemoryNode () {
	return memNode;
    }

    /**
     * Sets the memory node associated with this node.
     */
    protected final void setMemoryNode (MemNodeImpl node) {
	memNode = node;
    }
	
    /**
     * Checks to see if the node has being allocated by calling incarnate. This
     * method returns true when the node is a shadow meaning incarnate() was not
     * called.
     */
    boolean isShadow () {
	// A node without an optional indicator is always real, and the blob is not consulted.
	if (!hasOptIndicator) {
	    return false;
	}
	ItemAccess ia = getDocumentItemAccess ();
	boolean isReal = ia.getOptionalIndicator (intLevel, intOffset);
	return !isReal;
    }

    /**
     * Only valid for optional nodes. Internally calls incarnate on handler
     * object to mark this as real data. 
     */
    void incarnate () {
	// Only blob-backed nodes carry optional indicators. Memory nodes fail fast instead of silently
	// doing nothing.
	if (!internal) {
	    throw new UnsupportedOperationException
		("Method incarnate() is not supported for memory node");
	}
	if (!hasOptIndicator) {
	    return;
	}
	ItemAccess ia = getDocumentItemAccess ();
	ia.updateOptionalIndicator (intLevel, intOffset, true);
    }
    
    /**
     * Only valid for optional nodes. Internally calls decarnate on handler object
     * to mark this as shadow/holder data. 
     */
    void decarnate () {
	if (!internal) {
	    throw new UnsupportedOperationException
		("Method decarnate() is not supported for memory node");
	}
	if (!hasOptIndicator) {
	    return;
	}
	ItemAccess ia = getDocumentItemAccess ();
	ia.updateOptionalIndicator (intLevel, intOffset, false);
    }
    
    private NodeImpl makeItVoidAllI () {
	if (!internal) {
	    throw new UnsupportedOperationException
		("Method makeItVoidAllI() is not supported for memory node");
	}
	// The parent is captured before the node is voided, because voidAllNodes may clear references
	// held by this node.
	NodeImpl parent = intParentNode;
	decarnate ();

	DocumentImpl.NodeMap nodeMap = getDocument().getNodeMap(this);
	nodeMap.voidAllNodes (this);
	return parent;
    }
    
    /**
     * Sets all nodes on the subtree to void and nullsout the references.
     */
    void makeSubtreeVoidAllI () {
	if (!internal) {
	    throw new UnsupportedOperationException
		("Method makeSubtreeVoidAllI() is not supported for memory node");
	}
	XdiSchema schema = getDocument().getSchema();
	// Children are voided first and this node last, so each child's removal still sees its parent
	// registered in the node map.
	for (int childId = schema.getFirstChildElem (nodeId);
	     childId != -1; childId = schema.getNextSibling (nodeId,childId)) {

	    NodeImpl childNode = getIntChildNodeAny (childId);
	    childNode.makeSubtreeVoidAllI ();
	}
	makeItVoidAllI ();
    }

    /**
     * Returns the descedant node any based on the incoming path sequence
     */
    NodeImpl getIntDescendantNodeAny (PathSequence nodePath,
				      boolean doIncarnate) {
	// current starts at this node, and each step moves one level down. An empty path returns this
	// node.
	NodeImpl current = this;
	int length = nodePath.getLength();
		
	for(int i = 0; i < length; i++ ) {
	    int id = nodePath.getNthIdPart(i);
	    int occurs = nodePath.getNthOccurrencePart(i);
	    current = current.getIntChildNodeAny(id);
	    if( doIncarnate )
		current.incarnate();
	    // The occurrence part is one-based, and 0 means "not a list item". For example, occurrence
	    // 3 selects item index 2 of the NodeReference.
	    if (occurs > 0) { 
		current = ((NodeReference)current).getNthItemNode(occurs-1);
	    }
	    
	}
	return current;
    }
    
    /**
     * Returns the child node of this node based on the node id.
     * Returns a node reference for repeating nodes.
     */
    NodeImpl getIntChildNodeAny (int id) {
	
        XdiSchema schema = getDocumentSchema();
	int maxOccurs = schema.getNodeMaxOccurs(nodeId,id);
	
	// A maxOccurs above 1, or -1 for unbounded, means the child repeats. It is returned as a list
	// wrapper, not a single node.
	if( maxOccurs > 1 || maxOccurs == -1 )
	    return new NodeReference (this, id);

	NodeImpl intThing = null;
	// Types 4, 5 and 6 are schema group kinds: sequence, all and choice. Any other type yields
	// null.
	switch (schema.getNodeType (id)) {
	case Node.ELEMENT_NODE: 
	    intThing = new ElementImpl (this, id);
	    break;
	case Node.ATTRIBUTE_NODE: 
	    intThing = new AttrImpl (this, id);
	    break;
	case 4: // sequence
	    intThing = new SequenceNode (this, id);
	    break;
	case 5: // all
	    intThing = new AllNode (this, id);
	    break;
	case 6: // choice
	    intThing = new ChoiceNode (this, id);
	    break;
	default: // Fall through
	}
	return intThing;
    }
    
    /**
     * Returns the child node of this node based on the node id.
     * This method will return null if the node being retrieved is a
     * shadow.
     */
    NodeImpl getIntChildNodeReal (int id) {
	NodeImpl someThing = getIntChildNodeAny(id);
	// getIntChildNodeAny may return null for unknown node types, and this call would then throw.
	if (someThing.isShadow()) {
	    return null;
	}
	return someThing;
    }

    /**
     * Returns the path sequence of this node. Child nodes are able to
     * prepare a path sequence from this method.
     * When the parent node of this node is a node reference then this
     * node can be itentified by the list number of the parent node.
     */
    PathSequence getPathSequenceI () {
	if (!internal) {
	    return null;
	}

	PathSequence thisPS = null;
	// The path is built recursively from the root, so the cost grows with depth. A non-internal
	// parent returns null, and the next call then throws.
	PathSequence parentPS = intParentNode.getPathSequenceI();
	
	if (intParentNode.getNodeType() == NODE_REFERENCE) {
	    // Path items are one-based, so list position 0 becomes item 1.
	    int oneBasedIndex = ((NodeReference)intParentNode).getIndexOfIntNode (this) + 1;
	    thisPS = parentPS.getRepeatingItemPath (oneBasedIndex);
	} else {
	    thisPS = parentPS.getChildPath (nodeId);
	}
        return thisPS;
    }

    /**
     * Returns a reference based text node with a node node associated with the
     * passed in text value. When the passed in value is null then an 'is void'
     * context is updated in the blob and the method returns null.
     * @param value The String node value.
     * @return TextImpl The Text node created.
     */
    static TextImpl createValueReference (NodeImpl parNode, String value) {

	ItemAccess ia = parNode.getDocumentItemAccess ();
	if (value != null) {
	    // Adjust payload for node to be not void
	    ia.addReference (parNode.intLevel, NodeImpl.NULL_INT_VALUE, 0);
	    TextImpl newNode = new TextImpl (parNode);
	    newNode.setDataI (value);
	    return newNode;
	} else {
	    ia.addReference (parNode.intLevel, -1, 0);
	}
	return null;
    }
    
    /**
     * Returns a Node Reference to the passed in node Id.
     * The Payload is updated appropritely for void nodes.
     * @param parNode The parent node on which the nodel ref has to be created.
     * @param id int node id
     * @return NodeReference The new node reference.
     */
    static NodeReference createNodeReference (NodeImpl parNode, int id) {
	NodeReference newNode = new NodeReference(parNode, id);

	// A null parent skips the blob update. This is only meaningful when no layout exists yet.
	if (parNode != null ) {
	    ItemAccess ia = parNode.getDocumentItemAccess ();
	    ia.addReference(parNode.intLevel, NodeImpl.NULL_INT_VALUE, 0);
	}
	return newNode;
    }
    
    /**
     * Return true if an optional indicator is needed for this node
     * given by the <code>id</code>.
     * The <code>parNode</code> node id should match or be ancestor of the 
     * element id <code>id</code>.
     * @param parNode The parent node on which <code>id</code> will be created.
     * @param id int node id
     */
    protected static boolean needsOptionalIndicator (NodeImpl parNode, int id) {
	
	// First handle the special cases.
	XdiSchema schema = parNode.getDocumentSchema();
	switch (schema.getNodeType (id)) {
	case Node.ELEMENT_NODE:
	    // Elements with empty content need no indicator
	    if (schema.getContentType (id) == 8192) {
		return false;
	    }
	    break;
	case Node.ATTRIBUTE_NODE:
	    return false;
	default:
	    break;
	}

	// Else normal cases, get to the nearest parent that has actual qualifER.
	NodeImpl ancestorNode = parNode;
	// The walk skips ancestors that share the child's id, so a sub-element named like its parent
	// element is judged by the first differing ancestor's min and max occurs.
	while (ancestorNode.nodeId == id) {
	    ancestorNode = ancestorNode.intParentNode;
	}
	int maxOccurs = 1, minOccurs = 1;
	// Id 0 is treated as having no schema occurrence bounds, so children of that node keep the
	// default 1..1 and never get an indicator.
	if (ancestorNode.nodeId != 0) {
	    maxOccurs = schema.getNodeMaxOccurs(ancestorNode.nodeId, id);
	    minOccurs = schema.getNodeMinOccurs(ancestorNode.nodeId, id);
	}
	// Only a node that may appear zero or one times gets an indicator. A required node (min 1), or
	// a repeating one (max above 1, or -1 for unbounded), gets none.
	if( minOccurs == 0 && maxOccurs == 1 ) {
	    return true;
	}
	return false;
    }

    /**
     * Creates the internal node for <code>id</code> under <code>parNode</code>
     * and reserves its layout in the blob.
     */
    static NodeImpl createIntNode (NodeImpl parNode, int id, boolean isOptional, boolean isShadow) {

	NodeImpl newNode = null;
	XdiSchema schema = parNode.getDocumentSchema();
	int nodeType = schema.getNodeType (id);

	boolean glichy_flag = false;
	// A child with the same id as its parent element is built as an all-style node (type 5) using
	// AllAttrNode instead of AllNode.
	if (parNode.nodeId == id && parNode.getNodeType () == Node.ELEMENT_NODE) {
	    // Special case of sub-element having the same name as the arent element
	    glichy_flag = true;
	    nodeType = 5;
	}

	ItemAccess ia = parNode.getDocumentItemAccess ();
	// The indicator is added before the node is constructed, so it sits in the blob ahead of the
	// node's own layout at the parent's level.
	if (needsOptionalIndicator (parNode, id)) {
	    // The inclusion of the shadow node itself has not been doen,
	   // so pass the negative ofthe isShadow flag.
	    ia.addOptionalIndicator (parNode.getLevel(), !isShadow);
	}
	switch (nodeType) {
	case Node.ELEMENT_NODE:
	    newNode = new ElementImpl (parNode, id);
	    break;
	case Node.ATTRIBUTE_NODE:
	    newNode = new AttrImpl (parNode, id);
	    break;
	case 4: // sequence
	    newNode = new SequenceNode (parNode, id);
	    break;
	case 5: // all
	    if (!glichy_flag) {
		newNode = new AllNode(parNode, id);
	    } else {
		newNode = new AllAttrNode (parNode, id);
	    }
	    // This counts the schema children of the all group so the blob reserves one slot per
	    // member. For example, three child elements give startAll(level, 3).
	    int n = 0;
	    for (int stepId = schema.getFirstChildElem (id);
		 stepId != -1; stepId = schema.getNextSibling (id, stepId)) {

		n++;
	    }
	    ia.startAll (newNode.intLevel, n);
	    break;
	case 6: // choice
	    newNode = new ChoiceNode (parNode, id);
	    if (parNode != null) {
		ia.startChoice (newNode.intLevel, Integer.MIN_VALUE);
	    }
	    break;
	default: // Fall through
	}
	// Only nodes whose offset was not fixed from the parent's layout, meaning repeating items at a
	// deeper level, get a new sequence started in the blob.
	if (newNode.intOffset == NULL_INT_VALUE) {
	    newNode.intOffset = ia.startSequence (newNode.intLevel);
	}
	return newNode;
    }


    protected NodeImpl (NodeImpl parNode, int id, int nth) {
	this (parNode, id);
	// A level that differs from the parent's means this node is an item inside a repeating list,
	// so its offset comes from the list's nth repetition, not the schema offset.
	if (parNode.intLevel != intLevel) {
	    intOffset = ((NodeReference)parNode).getRepetitionOffset (nth);
	}
    }
    
    protected NodeImpl (NodeImpl parNode, int id) {
	// A node counts as internal when it has a parent or a real id. With a null parent and
	// NULL_INT_VALUE id it is memory-only.
	this (parNode != null ? parNode.getDocument() : null,
		(id != NULL_INT_VALUE || parNode != null));
	nodeId = id;
	intParentNode = parNode;
	if (intParentNode == null) {
	    hasOptIndicator = false;
	    return;
	}
	initInternal (parNode, id);
    }
    
    protected void finalize () throws Throwable {
	// The node must be removed from the document's map when collected, or the map keeps stale
	// keys. This fails if the document is unset.
	DocumentImpl.NodeMap nodeMap = getDocument().getNodeMap(this);
	nodeMap.removeNode(this);
	super.finalize ();
    }

    protected NodeImpl (Document ownerDocument, boolean internal) {
	this.ownerDocument = ownerDocument;
	this.internal = internal;
	memNode = null;
    }
	
    /**
     * Children shift first, then every registered node under this one moves by the same amount.
     */
    void reLocateByOffset (int mileage) {

	if (!isInternal()) {
	    return;
	}
	XdiSchema schema = getDocumentSchema();
	for (int id = schema.getFirstChildElem (nodeId);
	     id != -1; id = schema.getNextSibling (nodeId, id)) {

	    getIntChildNodeAny(id).reLocateByOffset(mileage);
	}
		
	DocumentImpl.NodeMap nodeMap = getDocument().getNodeMap(this);
	nodeMap.reLocateAllByOffset(this, mileage);
    }
    
    private void initInternal (NodeImpl parNode, int id) {

	nodeId = id;
	intParentNode = parNode;
	// Sets the topmost ancestor inside a iteme.
	NodeImpl ancestorNode = intParentNode;
	// The owning ancestor is the first one with a different id. Occurrence bounds are defined
	// relative to it, not to a same-named wrapper.
	while (ancestorNode.nodeId == nodeId) {
	    ancestorNode = ancestorNode.intParentNode;
	}
	ancestorNodeId = ancestorNode.nodeId;
	XdiSchema schema = intParentNode.getDocumentSchema();
	// The result is ignored. The call only requires that the parent is blob-backed.
	intParentNode.getDocumentItemAccess();
	hasOptIndicator = false;
	maxOccurs = 1;
	intSize = NULL_INT_VALUE;
	intLevel = NULL_INT_VALUE;
	intOffset = NULL_INT_VALUE;
	
	// Start with same level as parent.
	int level = intParentNode.getLevel();
	if (id != NULL_INT_VALUE) {
	    
	    if (intParentNode.nodeId == nodeId && intParentNode.getNodeType() == Node.ELEMENT_NODE) {
		// Special case of sub-element having the same name as the
		// parent element.

		intSize = NULL_INT_VALUE;

	    } else {

		maxOccurs = schema.getNodeMaxOccurs(ancestorNode.nodeId, nodeId);
		hasOptIndicator = needsOptionalIndicator (intParentNode, nodeId);
		intSize = schema.getSize(id);
		// A repeating child under a list wrapper lives one level deeper than the wrapper.
		if( (maxOccurs > 1 || maxOccurs == -1) && intParentNode.getNodeType() == NODE_REFERENCE ) {
		
		    // Look for a repeating element inside the parent node
		    // This is as a list/array.
		    level++; // This assumes we are adding one level to parent!
		}
	    }
	} else {
	    
	    // This is the case of a 'all' parent node from a repeating element.
	    // The offset has to be equal to the parent reepating element.
	    level = intParentNode.getLevel();
	}
	intLevel  = level;
	
	if (id != NULL_INT_VALUE) {

	    if (intLevel == intParentNode.getLevel()) {
		
		// The offset is relative at the same level. For example, parent offset 40 plus schema
		// offset 8 gives 48.
		intOffset = intParentNode.getOffset() + schema.getOffset(id);
	    } else {
		
		// Deeper-level items get their offset later, from the repetition or a new sequence.
		intOffset = NULL_INT_VALUE;
	    }
		    
	} else { // Continue on with parent's offest id this is 'all'
		
	    // An all-wrapper with no id shares the parent's offset.
	    intOffset = intParentNode.getOffset();
	}

	// Register node with the owner document
	DocumentImpl.NodeMap nodeMap = getDocument ().getNodeMap (this);
	// The key is derived from id, level and offset, so it must be computed after those fields are
	// set.
	mapKey = nodeMap.obtainKey(createCompositeKeyValue (nodeMap));
	nodeMap.putNode (this);
    }

    /**
     * Two internal nodes are identitical only if they have the
     * same node id, level and offset values. Wheres as two memory nodes area identical
     * only if the memory nodes are same instance.
     */
    public final boolean equals(Object obj) {

	// Internal equality is positional: two wrappers at the same id, level and offset are equal
	// even when they are different objects. hashCode follows the same rule.
	if (obj != null && obj instanceof NodeImpl) {

	    NodeImpl nodeImpl = (NodeImpl)obj;
	    if (isInternal()) {
		if (nodeImpl.isInternal()) {
		    if ( nodeId == nodeImpl.nodeId && 
		    intLevel == nodeImpl.intLevel && intOffset == nodeImpl.intOffset ) {
			return true;
		    }
		}
		return false;
	    } else {
		return this == nodeImpl;
	    }
	}
	return false;
    }

    public int hashCode() {
	if (isInternal()) {
	    return (nodeId * 31 + intLevel) * 31 + intOffset;
	}
	return System.identityHashCode(this);
    }

    /**
     * This is a depth-first pre-order step. On the way back up it passes true so it does not
     * re-enter visited children.
     */
    NodeImpl getNextNode(boolean ignoreChild) {
	
	// If there are child nodes return first of them.
	Node nextNode;
	if(!ignoreChild && hasChildNodes() ) {
	    return (NodeImpl)getFirstChild();
	}
	if ((nextNode = getNextSibling()) != null ) {
	    
	    return (NodeImpl) nextNode;
		    
	} else if ((nextNode = getParentNode()) != null) {
	    
	    return ((NodeImpl)nextNode).getNextNode(true);
	}
	
	return null;
    }
    
    /**
     * Returns the parent node of this node. Only valid for internal nodes.
     */
    NodeImpl getIntParentNode() {
	if (internal) {
	    return intParentNode;
	}
	return null;
    }

    /**
     * Make an incoming String Null safe.
     * That is returns an emptyString ("") for a null value.
     */
    protected static String makeNullSafe( String str ) {
        if( str != null )
            return str;
        return "";
    }

    protected final CompositeKey createCompositeKeyValue (DocumentImpl.NodeMap nodeMap) {
	
	if (!isInternal()) {
	    return null;
	}
	return new CompositeKey (this, nodeMap);
    }

    /**
     * Updates the offset of this node when it is changed as a result of
     * insert and/or delete.
     */
    void offsetChangedEventI (int oldOffset, int newOffset) {
	// oldOffset is not used. The new offset simply replaces the old one.
	intOffset = newOffset;
    }
	
    String getNodeNameI() {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException("Method getNodeNameI() is not supported for " + clsName );
    }
    
    String getNodeValueI() throws DOMException {
	return null;
    }
	
    void setNodeValueI(String nodeValue) throws DOMException {
    }
	
    abstract NodeImpl getParentNodeI();

    NodeList getChildNodesI() {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException("Method getChildNodesI() is not supported for " + clsName );
    }
    
    NodeImpl getFirstChildI () {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException("Method getFirstChildI() is not supported for " + clsName );
    }
    
    NodeImpl getLastChildI () {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException("Method getLastChildI() is not supported for " + clsName );
    }
    
    NodeImpl getNextSiblingI () {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException("Method getNextSiblingI() is not supported for " + clsName );
    }
    
    NodeImpl getPreviousSiblingI () {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException("Method getPreviousSiblingI() is not supported for " + clsName );
    }
    
    ElementImpl.NamedNodeMapImpl getAttributesI() {
	return null;
    }
    
    String getNamespaceURII() {
	return null;
    }
	
    final String getPrefixI() {
	return null;
    }
    
    void setPrefixI() {
    }
    
    String getLocalNameI() {
	return null;
    }
    
    boolean hasAttributesI() {
	return false;
    }
	
    protected boolean hasChildNodesI() {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException("Method hasChildNodesI() is not supported for " + clsName );
    }
																												    
    abstract NodeImpl insertBeforeI(NodeImpl newChild, NodeImpl refChild)
	throws DOMException, SchemaConstraintException;

    /**
     * Append a child node to this node.
     */
    final NodeImpl appendChildI(NodeImpl newChild)
	throws DOMException, SchemaConstraintException {
	return insertBeforeI (newChild, null);
    }
    
    abstract NodeImpl removeChildI(NodeImpl oldChild)
	throws DOMException, SchemaConstraintException;

    // To be implemented by the inherited classes.
    public short getNodeType() {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException("Method getNodeType() is not supported for " + clsName );
    }
    
    public final String getNodeName() {
	if (isInternal()) {
	    return getNodeNameI();
	}
	return memNode.getNodeName ();
    }

    public final String getNodeValue() throws DOMException {
	if (isInternal()) {
	    return getNodeValueI();
	}
	return memNode.getNodeValue ();
    }
    
    public final void setNodeValue(String nodeValue) throws DOMException {
	if (isInternal()) {
	    setNodeValueI(nodeValue);
	} else {
	    memNode.setNodeValue (nodeValue);
	}
    }
    
    public final Node getParentNode() {
	if (isInternal()) {
	    return getParentNodeI();
	}
	return memNode.getParentNode ();
    }
    
    public final NodeList getChildNodes() {
	if (isInternal()) {
	    return getChildNodesI();
	}
	return memNode.getChildNodes ();
    }
    
    public final boolean hasChildNodes() {
	if (isInternal()) {
	    return hasChildNodesI();
	}
	return memNode.hasChildNodes ();
    }
    
    public final Node getFirstChild() {
	if (isInternal()) {
	    return getFirstChildI();
	}
	return memNode.getFirstChild ();
    }
    
    public final Node getLastChild() {
	if (isInternal()) {
	    return getLastChildI();
	}
	return memNode.getLastChild ();
    }
    
    public final Node getPreviousSibling() {
	if (isInternal()) {
	    return getPreviousSiblingI();
	}
	return memNode.getPreviousSibling ();
    }
    
    public final Node getNextSibling() {
	if (isInternal()) {
	    return getNextSiblingI();
	}
	return memNode.getNextSibling ();
    }
    
    public final NamedNodeMap getAttributes() {
	if (isInternal()) {
	    return getAttributesI();
	}
	return memNode.getAttributes ();
    }
    
    public final Document getOwnerDocument() {
	return ownerDocument;
    }
    
    public final String getNamespaceURI() {
	if (isInternal()) {
	    return getNamespaceURII();
	}
	return memNode.getNamespaceURI ();
    }
    
    public final String getPrefix() {
	if (isInternal()) {
	    return getPrefixI();
	}
	return memNode.getPrefix ();
    }

    public final void setPrefix(String prefix) throws DOMException {
	if (isInternal()) {
	    setPrefixI ();
	} else {
	    memNode.setPrefix (prefix);
	}
    }

    public final String getLocalName() {
	if (isInternal()) {
	    return getLocalNameI();
	}
	return memNode.getLocalName ();
    }
    
    public final boolean hasAttributes() {
	if (isInternal()) {
	    return hasAttributesI();
	}
	return memNode.hasAttributes ();
    }

    /**
     * Returns the owner document of this node (as DocumentImpl).
     * The implementation checks the ownerDoucment and then tries the node itsekf
     * if the owner document is not set.
     */
    final DocumentImpl getDocument() {
        // The cast assumes every owner document is a DocumentImpl.
        DocumentImpl docImpl = (DocumentImpl)ownerDocument;
	
        if( docImpl != null )
            return docImpl;

        if( getNodeType() == DOCUMENT_NODE )
            return (DocumentImpl)this;
	
        return null;
    }
    
    // insertBefore operation.
    public final Node insertBefore(Node newChild, Node refChild) throws DOMException {
	// Mixing documents is rejected before any blob change is made.
	if( newChild.getOwnerDocument() != getOwnerDocument() ) {
	    throw new DomEx(DOMException.WRONG_DOCUMENT_ERR,null, newChild, 0 );
	}
	if( refChild != null && refChild.getOwnerDocument() != getOwnerDocument() ) {
	    throw new DomEx(DOMException.WRONG_DOCUMENT_ERR,null, refChild, 0 );
	}
	
	if (isInternal()) {
	    return insertBeforeI((NodeImpl)newChild, (NodeImpl)refChild);
	}
	return memNode.insertBefore (newChild, refChild);
    }

    public final Node replaceChild(Node newChild, Node oldChild) throws DOMException
	{
	    // If this is an internal node return null 
	    if(isInternal() )
		return null;
	    
	    return memNode.replaceChild (newChild, oldChild);	
	}
	    
    // Remove a child node from this node.
    public final Node removeChild(Node oldChild) throws DOMException {
	if (isInternal()) {
	    return removeChildI((NodeImpl)oldChild);
	}
	return memNode.removeChild (oldChild);
    }
    
    // Add a child node from this node.
    public final Node appendChild(Node newChild) throws DOMException {
	if (isInternal()) {
	    return appendChildI((NodeImpl)newChild);
	}
	return memNode.appendChild (newChild);
    }
	
    public final void normalize() {
	// Blob-backed text is never split, so there is nothing to merge.
	if (isInternal()) {
	    return;
	}
	memNode.normalize ();
    }
    
    public final boolean isSupported(String feature, String version) {
	return getDocument().getImplementation().hasFeature(feature,version);
    }
	
    public final boolean isIdentical(Node target) {
	
	if ( getNodeType() != target.getNodeType() ) {
	    return false;
	}
	switch (getNodeType()) {
	case ELEMENT_NODE:
	case DOCUMENT_NODE:
	    NodeList kids = getChildNodes ();
	    NodeList targetKids = target.getChildNodes ();
	    // Children are compared pairwise in order, and any difference in count or content fails
	    // the check.
	    if (kids.getLength () == targetKids.getLength ()) {
		// Check each of the children and return true if all of them match.
		int i;
		for (i = 0; i < kids.getLength(); i++) {
		    if (!((NodeImpl)kids.item(i)).isIdentical(targetKids.item(i)))
			break; // Break from for loop.
		}
		if (i == kids.getLength()) {
		    return true;
		}
	    }
	    break;
	case ATTRIBUTE_NODE:
	    // This throws NullPointerException when this node's value is null.
	    if( getNodeValue().equals(target.getNodeValue() ))
		return true;
	    break;
	case TEXT_NODE:
	    if( getNodeValue().equals(target.getNodeValue() ))
		return true;
	    break;
	default:
	    break;
	}
		
	return false;
    }

    /**
     * Returns a replica of this node.
     */
    abstract public Node cloneNode(boolean deep);

    // ------------------------------------------------------------------
    // DOM Level 3 members of org.w3c.dom.Node, one behaviour for every node class.
    //

    // User data attached to this node object.
    private java.util.HashMap userData;

    public String getBaseURI() {
        return null;
    }

    /**
     * Position of <code>other</code> relative to this node, from the chains of ancestors
     * (an attribute's ancestor is its owner element).
     */
    public short compareDocumentPosition(Node other) throws DOMException {
        if (isSameNode(other)) {
            return 0;
        }
        java.util.List mine = ancestorChain(this);
        java.util.List his = ancestorChain(other);
        Node myRoot = (Node) mine.get(mine.size() - 1);
        Node hisRoot = (Node) his.get(his.size() - 1);
        if (!sameNode(myRoot, hisRoot)) {
            return (short) (DOCUMENT_POSITION_DISCONNECTED
                            | DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC
                            | (System.identityHashCode(myRoot) < System.identityHashCode(hisRoot)
                               ? DOCUMENT_POSITION_FOLLOWING : DOCUMENT_POSITION_PRECEDING));
        }
        // Walk down from the common root while both chains agree.
        int i = mine.size() - 1, j = his.size() - 1;
        while (i > 0 && j > 0 && sameNode((Node) mine.get(i - 1), (Node) his.get(j - 1))) {
            i--;
            j--;
        }
        if (i == 0) {
            return (short) (DOCUMENT_POSITION_CONTAINED_BY | DOCUMENT_POSITION_FOLLOWING);
        }
        if (j == 0) {
            return (short) (DOCUMENT_POSITION_CONTAINS | DOCUMENT_POSITION_PRECEDING);
        }
        Node myBranch = (Node) mine.get(i - 1);
        Node hisBranch = (Node) his.get(j - 1);
        // Attributes come before the children of their element.
        boolean myAttr = myBranch.getNodeType() == ATTRIBUTE_NODE;
        boolean hisAttr = hisBranch.getNodeType() == ATTRIBUTE_NODE;
        if (myAttr != hisAttr) {
            return myAttr ? DOCUMENT_POSITION_FOLLOWING : DOCUMENT_POSITION_PRECEDING;
        }
        if (myAttr) {
            return DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC | DOCUMENT_POSITION_FOLLOWING;
        }
        for (Node n = myBranch.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (sameNode(n, hisBranch)) {
                return DOCUMENT_POSITION_FOLLOWING;
            }
        }
        return DOCUMENT_POSITION_PRECEDING;
    }

    private static java.util.List ancestorChain(Node node) {
        java.util.List chain = new java.util.ArrayList();
        for (Node n = node; n != null; ) {
            chain.add(n);
            n = (n.getNodeType() == ATTRIBUTE_NODE)
                ? ((org.w3c.dom.Attr) n).getOwnerElement() : n.getParentNode();
        }
        return chain;
    }

    private static boolean sameNode(Node a, Node b) {
        return a == b || (a instanceof NodeImpl && a.equals(b));
    }

    public String getTextContent() throws DOMException {
        switch (getNodeType()) {
        case DOCUMENT_NODE:
        case DOCUMENT_TYPE_NODE:
        case NOTATION_NODE:
            return null;
        case TEXT_NODE:
        case CDATA_SECTION_NODE:
        case COMMENT_NODE:
        case PROCESSING_INSTRUCTION_NODE:
            return getNodeValue();
        default:
            StringBuffer buf = new StringBuffer();
            for (Node n = getFirstChild(); n != null; n = n.getNextSibling()) {
                short type = n.getNodeType();
                if (type != COMMENT_NODE && type != PROCESSING_INSTRUCTION_NODE) {
                    String text = n.getTextContent();
                    if (text != null) {
                        buf.append(text);
                    }
                }
            }
            return buf.toString();
        }
    }

    public void setTextContent(String textContent) throws DOMException {
        switch (getNodeType()) {
        case DOCUMENT_NODE:
        case DOCUMENT_TYPE_NODE:
        case NOTATION_NODE:
            return;
        case TEXT_NODE:
        case CDATA_SECTION_NODE:
        case COMMENT_NODE:
        case PROCESSING_INSTRUCTION_NODE:
        case ATTRIBUTE_NODE:
            setNodeValue(textContent);
            return;
        default:
            Node child;
            while ((child = getFirstChild()) != null) {
                removeChild(child);
            }
            if (textContent != null && textContent.length() > 0) {
                appendChild(getDocument().createTextNode(textContent));
            }
        }
    }

    public boolean isSameNode(Node other) {
        return sameNode(this, other);
    }

    public String lookupPrefix(String namespaceURI) {
        if (namespaceURI == null || namespaceURI.length() == 0) {
            return null;
        }
        for (Node n = namespaceContext(this); n != null; n = n.getParentNode()) {
            if (n.getNodeType() != ELEMENT_NODE) {
                continue;
            }
            if (namespaceURI.equals(n.getNamespaceURI()) && n.getPrefix() != null) {
                return n.getPrefix();
            }
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
                Node attr = attrs.item(i);
                String name = attr.getNodeName();
                if (name.startsWith("xmlns:") && namespaceURI.equals(attr.getNodeValue())) {
                    return name.substring(6);
                }
            }
        }
        return null;
    }

    public boolean isDefaultNamespace(String namespaceURI) {
        String dflt = lookupNamespaceURI(null);
        return dflt == null ? (namespaceURI == null || namespaceURI.length() == 0)
                            : dflt.equals(namespaceURI);
    }

    public String lookupNamespaceURI(String prefix) {
        if (prefix != null && prefix.length() == 0) {
            prefix = null;
        }
        for (Node n = namespaceContext(this); n != null; n = n.getParentNode()) {
            if (n.getNodeType() != ELEMENT_NODE) {
                continue;
            }
            String uri = n.getNamespaceURI();
            if (uri != null && uri.length() > 0) {
                String own = n.getPrefix();
                if (prefix == null ? own == null : prefix.equals(own)) {
                    return uri;
                }
            }
            NamedNodeMap attrs = n.getAttributes();
            String declName = prefix == null ? "xmlns" : "xmlns:" + prefix;
            Node decl = attrs != null ? attrs.getNamedItem(declName) : null;
            if (decl != null) {
                String value = decl.getNodeValue();
                return value != null && value.length() > 0 ? value : null;
            }
        }
        return null;
    }

    /** The element whose in-scope namespaces hold for the given node. */
    private static Node namespaceContext(Node node) {
        switch (node.getNodeType()) {
        case DOCUMENT_NODE:
            return ((Document) node).getDocumentElement();
        case ATTRIBUTE_NODE:
            return ((org.w3c.dom.Attr) node).getOwnerElement();
        default:
            return node;
        }
    }

    public boolean isEqualNode(Node other) {
        if (other == null) {
            return false;
        }
        if (sameNode(this, other)) {
            return true;
        }
        if (getNodeType() != other.getNodeType()
            || !equalStrings(getNodeName(), other.getNodeName())
            || !equalStrings(getLocalName(), other.getLocalName())
            || !equalStrings(getNamespaceURI(), other.getNamespaceURI())
            || !equalStrings(getPrefix(), other.getPrefix())
            || !equalStrings(getNodeValue(), other.getNodeValue())) {
            return false;
        }
        NamedNodeMap attrs = getAttributes();
        NamedNodeMap otherAttrs = other.getAttributes();
        int nAttrs = attrs != null ? attrs.getLength() : 0;
        if (nAttrs != (otherAttrs != null ? otherAttrs.getLength() : 0)) {
            return false;
        }
        for (int i = 0; i < nAttrs; i++) {
            Node attr = attrs.item(i);
            Node match = attr.getLocalName() != null
                ? otherAttrs.getNamedItemNS(attr.getNamespaceURI(), attr.getLocalName())
                : otherAttrs.getNamedItem(attr.getNodeName());
            if (match == null || !attr.isEqualNode(match)) {
                return false;
            }
        }
        Node kid = getFirstChild();
        Node otherKid = other.getFirstChild();
        for (; kid != null && otherKid != null;
             kid = kid.getNextSibling(), otherKid = otherKid.getNextSibling()) {
            if (!kid.isEqualNode(otherKid)) {
                return false;
            }
        }
        return kid == null && otherKid == null;
    }

    private static boolean equalStrings(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public Object getFeature(String feature, String version) {
        return isSupported(feature, version) ? this : null;
    }

    public Object setUserData(String key, Object data, org.w3c.dom.UserDataHandler handler) {
        if (userData == null) {
            if (data == null) {
                return null;
            }
            userData = new java.util.HashMap();
        }
        return data == null ? userData.remove(key) : userData.put(key, data);
    }

    public Object getUserData(String key) {
        return userData == null ? null : userData.get(key);
    }
}
