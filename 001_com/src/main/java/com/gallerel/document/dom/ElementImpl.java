/*
 * Implements a DOM element whose state lives either in schema-driven internal storage or in a
 * separate memory element, and routes every public Element call to one of the two by testing
 * isInternal(). For internal nodes, the schema content type and first child element id are cached
 * at construction, and they decide whether children come from a text wrapper, nothing, or a
 * content-model node further down. insertBeforeI and removeChildI collect the siblings around the
 * position, ask a Validator for per-node array and optional path pools, then grow, rotate, remove
 * or void the array and optional structures before a Populator copies in the new content.
 * Attribute access walks the element's declared attributes in schema order and resolves each
 * through an attribute container node, gated by attrGroupId; the inner NamedNodeMapImpl exposes
 * the same lookups as a DOM NamedNodeMap.
 */
package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.internal.sax.SchemaConstraintException;
import com.gallerel.document.schema.XdiSchema;

import org.w3c.dom.Node;

/**
 * Element node type; the child and attribute methods below read the three cached schema fields, so
 * they must hold the values for nodeId before any of those methods are used.
 */
class ElementImpl
    extends ParentNode
    implements org.w3c.dom.Element
{
    // Pre-cached info about the element type
    private int contentModel = -1;
    /**
     * Content type read from the schema for nodeId: 4096 yields no children, 8192 yields a single
     * TextImpl child, any other value goes through contentModel.
     */
    private int contentType = -1;
    /**
     * Id of the attribute container child; -1 makes the attribute getters return null or false and
     * the attribute setters and removers throw DomEx code 1025.
     */
    private int attrGroupId = -1;

    /*
      constructor for document element
    */
    protected ElementImpl(DocumentImpl doc,boolean isInG) {
        // The document-element path does not call initInternal, so all three cached fields keep
        // their -1 initial values here.
        super(doc,isInG);
    }

    /*
      constructor for child node members of a parent node
    */
    protected ElementImpl(NodeImpl parent, int nodeId) 
    {
        super(parent,nodeId);
        // Fills the cached schema fields for nodeId once the superclass constructor has set up the
        // node.
        initInternal(parent,nodeId);
    }

    /*
      constructor for an indexed child node member of a parent node
    */
    protected ElementImpl(NodeImpl parent, int nodeId, int length) 
    {
        super(parent,nodeId,length);
        initInternal(parent,nodeId);
    }

    /**
     * Reads the content type from the schema and picks contentModel from it; attrGroupId is reset
     * to -1 on every call.
     */
    private void initInternal(NodeImpl parent, int nodeId) {
        XdiSchema sc = getDocumentSchema();
        contentType = sc.getContentType(nodeId);
        // 8192: text content, 4096: empty content
        if (contentType == 8192
            ||
            contentType == 4096) {
            contentModel = -1;
        }
        else {
            // Any content type other than 8192 and 4096 takes the schema's first child element as
            // the content-model id used for child navigation.
            contentModel = sc.getFirstChildElem(nodeId);
        }
        attrGroupId = -1;
    } 

    // ----------------------------------------------------------------------
    //
    //  NODE levelM SUPPORT METHODS
    //
    // ----------------------------------------------------------------------

    private final MemElementImpl getMemoryElement() {
        // Returns null for internal nodes; the public methods only call it in their non-internal
        // branch, where the cast to MemElementImpl applies.
        return isInternal() ? null : ((MemElementImpl)getMemoryNode());
    }

    // ----------------------------------------------------------------------

    /** Splits the children into those before and those after refChild,
        leaving newChild out of both. */

    private void populateSiblingsVectorsI(
                                         java.util.Vector precedingSiblings,
                                         java.util.Vector followingSiblings,
                                         NodeImpl newChild,
                                         NodeImpl refChild,
                                         boolean excludeRefChild) {
        // With refChild set, children before refChild go to precedingSiblings and refChild plus
        // the rest go to followingSiblings; with refChild null the whole list is preceding and
        // following stays empty. newChild is left out of both. Example: children A,B,C,D, newChild
        // B, refChild C gives preceding [A] and following [C,D], or [D] when excludeRefChild is
        // true.
        NodeImpl curChild = null;
        // When refChild is given it must be one of this element's children, which the callers
        // check first with checkRefChildI, because the loop only ends when it reaches refChild.
        for (curChild = getFirstChildI();
             ((refChild != null) ? (!curChild.equals(refChild)) : (curChild != null));
             curChild = curChild.getNextSiblingI()) {
            if (! curChild.equals(newChild)) precedingSiblings.add(curChild);
        }
        // Steps past refChild so the following list starts after it; removeChildI uses this to
        // describe the children as if refChild were gone.
        if (excludeRefChild) curChild = curChild.getNextSiblingI();
        for (; (curChild != null); curChild = curChild.getNextSiblingI()) {
            if (! curChild.equals(newChild)) followingSiblings.add(curChild);
        }
    }
    /**
     * A null refChild passes unchecked and means append at the end; otherwise refChild must be an
     * internal node whose parent equals this element, or NOT_FOUND_ERR is thrown.
     */
    private void checkRefChildI(NodeImpl refChild) 
        throws org.w3c.dom.DOMException
    {
        NodeImpl parent = null;
        if (refChild != null) {
            // establish the exception details
            String msg = "that's not my child";
            if (! refChild.isInternal()) {
                throw new DomEx(
                    org.w3c.dom.DOMException.NOT_FOUND_ERR,
                    msg,
                    refChild,
                    0);
            }
            parent = refChild.getParentNodeI();
            if (parent == null || 
                ! parent.equals(this)) {
                throw new DomEx(
                    org.w3c.dom.DOMException.NOT_FOUND_ERR,
                    msg,
                    refChild,
                    0);
            }
        }
    }

    /**
       this method checks that the child falls into the right categories
       that suit DOM model.
    */
    private void checkChildCandidateI(
                                     NodeImpl newChild
                                     )
        throws org.w3c.dom.DOMException {
        // check whether we can write at all
        int nodeType = newChild.getNodeType();
        // Only element, text and document-fragment nodes may become children; any other node type
        // fails with HIERARCHY_REQUEST_ERR and the type number in the message.
        if ( (nodeType != ELEMENT_NODE) &&
             (nodeType != TEXT_NODE) &&
             (nodeType != DOCUMENT_FRAGMENT_NODE) ) {
            String msg = "DOM nodes of type " + nodeType + " "
                + "cannot be placed as children of elements.";
            throw new DomEx(
                org.w3c.dom.DOMException.HIERARCHY_REQUEST_ERR,
                msg,
                newChild,
                0);
        }
        // checks whether trying to make an ancestor a child
        if (newChild.isInternal()) {
            // The ancestor walk only runs for internal candidates and starts at this element's
            // parent, comparing each ancestor up to the root with newChild.
            NodeImpl parent=getParentNodeI();
            while (parent != null) {
                if (newChild.equals(parent)) {
                    String msg = "that's one of my ancestors";
                    throw new DomEx(
                        org.w3c.dom.DOMException.HIERARCHY_REQUEST_ERR,
                        msg,
                        newChild,
                        0);
                }
                parent = parent.getParentNodeI();
            }
        }
    }

    // ----------------------------------------------------------------------
    //
    // NODE levelN ADDITIONS
    //
    // ----------------------------------------------------------------------

    /**
       shifts this node, its text and its attributes by the given offset
    */

    final void reLocateByOffset(int offsetDiff) {
        // Memory elements keep no offsets, so only internal nodes shift.
        if (!isInternal()) return;
        // Text-only content is stored with the element, so a temporary TextImpl wrapping this
        // element moves the value by the same offset.
        if (contentType == 8192) 
            (new TextImpl(this)).reLocateByOffset(offsetDiff);
        XdiSchema sc = getDocumentSchema();
        NodeImpl allNode;
        // Each declared attribute is shifted through the container, then the container itself, and
        // finally the superclass shifts the element node.
        if ((allNode = getAllAttrNode()) != null) {
            for (int nodekid = sc.getFirstAttribute(nodeId);
                 nodekid != -1;
                 nodekid = sc.getNextSibling(nodeId,nodekid)) {
                NodeImpl attr = allNode.getIntChildNodeAny(nodekid);
                attr.reLocateByOffset(offsetDiff);
            }
            ((AllAttrNode)allNode).reLocateByOffset(offsetDiff);
        }
        super.reLocateByOffset(offsetDiff);
    }

    // special one for ALL - ATTR container
    final NodeImpl getIntChildNodeAny(int nodeId) {
        // Id -1 means no node and returns null before any lookup.
        if (nodeId == -1) return null;

        getDocumentSchema(); 
        // The attribute container id is answered with a fresh AllAttrNode wrapper on each call;
        // every other id goes to the superclass lookup.
        if (nodeId == attrGroupId) {
            return new AllAttrNode(this,nodeId);
        }
        return super.getIntChildNodeAny(nodeId);
    }

    /**
     * Builds a new element in useDoc with the same name and namespace and copies each attribute by
     * its string value; children are not copied. A non-empty namespace URI selects the NS-aware
     * create and set calls, otherwise the plain ones are used.
     */
    final org.w3c.dom.Node cloneNodeShallow(org.w3c.dom.Document useDoc) {
        String uri = getNamespaceURI();
        String localName = getNodeName();
        org.w3c.dom.Element thisClone;
        if (uri != null && uri.length() > 0) {
            thisClone = useDoc.createElementNS(uri,localName);
        }
        else {
            thisClone = useDoc.createElement(localName);
        }
        // clone the attributes if any
        org.w3c.dom.NamedNodeMap nnm = getAttributes();
        int numAttrs = nnm.getLength();
        for (int j=0;j<numAttrs;j++) {
            org.w3c.dom.Attr attrNode = (org.w3c.dom.Attr)nnm.item(j);
            uri = attrNode.getNamespaceURI();
            localName = attrNode.getName();
            String attrValue = attrNode.getValue();
            if (uri != null && uri.length() > 0) {
                thisClone.setAttributeNS(uri,localName,attrValue);
            }
            else {
                thisClone.setAttribute(localName,attrValue);
            }
        }
        return thisClone;
    }
    // ----------------------------------------------------------------------
    //
    // NODE RESPONDENTS
    //
    // ----------------------------------------------------------------------

    private final NodeImpl doGetFirstOrLastUnderNeathI(boolean gotoLeft) {
        // Content type 4096 has no children, 8192 exposes one TextImpl over the element's own
        // value, and any other type starts from the content-model node.
        switch (contentType) {
        case 4096: return null;
        case 8192: return new TextImpl(this);
        default:
            // it means we are ANY or complex
            NodeImpl intThing = getIntChildNodeReal(contentModel);
            // A content-model node that is not an instance construct is only structure, so the
            // search descends through it to its first or last child beneath; an instance construct
            // is itself returned as the child.
            if (intThing != null && !intThing.isInstanceConstruct()) {
                if (gotoLeft) {
                    intThing = ((ParentNode)intThing).getFirstChildUnderNeathI();
                }
                else {
                    intThing = ((ParentNode)intThing).getLastChildUnderNeathI();
                }
            }
            return intThing;
        }
    }

    /**
     * Both DOM first-child and last-child lookups end here, through getFirstChildI and
     * getLastChildI.
     */
    protected final NodeImpl getFirstChildUnderNeathI() {
        return doGetFirstOrLastUnderNeathI(true);
    }

    protected final NodeImpl getLastChildUnderNeathI() {
        return doGetFirstOrLastUnderNeathI(false);
    }

    public short getNodeType() {return ELEMENT_NODE;}
    final String getNodeNameI() {
        // The name comes from the schema entry for nodeId; no instance data is read.
        return getDocumentSchema().getNodeName(nodeId);
    }

    // ----------------------------------------------------------------------
    //
    // PARENTNODE levelN methods implementation
    //
    // ----------------------------------------------------------------------

    protected final NodeImpl getFirstChildI() {
        return getFirstChildUnderNeathI();
    }
    protected final NodeImpl getLastChildI() {
        return getLastChildUnderNeathI();
    }
    protected final NodeImpl getPreviousSiblingOfI(NodeImpl finishNode) {
        // An element answers null when asked for a sibling of one of its children, so an element
        // whose parent is another ElementImpl reports no previous sibling.
        return null;
    }
    protected NodeImpl getPreviousSiblingI() {
        // Sibling lookup is delegated to the parent, which knows the order of its children; a node
        // without a parent has none.
        if (intParentNode == null) return null;
        return ((ParentNode)intParentNode).getPreviousSiblingOfI(this);
    }
    protected final NodeImpl getNextSiblingOfI(NodeImpl finishNode) {
        // Same as the previous-sibling case: an ElementImpl parent reports no next sibling for its
        // children.
        return null;
    }
    /**
       asks the parent for the sibling following this node
    */
    protected final NodeImpl getNextSiblingI() {
        if (intParentNode == null) return null;
        return ((ParentNode)intParentNode).getNextSiblingOfI(this);
    }

    final NamedNodeMapImpl getAttributesI() {
        // Each call creates a new map object bound to this element; nothing is cached.
        return createAttrsHandle();
    }

    // internal implementations of the APIs below
    
    protected final String getNamespaceURII() {
        XdiSchema sc = getDocumentSchema();
        // The namespace is a schema property of the element type, shared by every element with
        // this nodeId.
        return sc.getNamespace(nodeId);
    }
    protected final String getLocalNameI() {
        XdiSchema sc = getDocumentSchema();
        // no local name without a namespace
        if (sc.getNamespace(nodeId) == null) return null;
        // Reached only when the schema gives a namespace; an element without one reports a null
        // local name.
        return sc.getNodeName(nodeId);
    }
    final boolean hasAttributesI() {
        // Without an attribute container there is nothing to look at, so false is returned.
        if (attrGroupId == -1) return false;
        AllAttrNode allNode = getAllAttrNode();
        if (allNode == null) return false;
        XdiSchema sc = getDocumentSchema();
        // Returns true on the first declared attribute that resolves to a real node in the
        // container, and false if none does.
        for (int nodekid = sc.getFirstAttribute(nodeId);
             nodekid != -1;
             nodekid = sc.getNextSibling(nodeId,nodekid)) {
            NodeImpl attr = allNode.getIntChildNodeReal(nodekid);   
            if (attr != null) return true;
        }
        return false;
    }

    // ----------------------------------------------------------------------
    //
    // PARENTNODE levela methods implementation
    //
    // ----------------------------------------------------------------------
    
    final NodeImpl insertBeforeI(
                                NodeImpl newChild,
                                NodeImpl refChild
                                ) 
        throws org.w3c.dom.DOMException,SchemaConstraintException {

        // fast -exit checking phase
        NodeImpl current=null,parent=null;
        // A null refChild skips the check and appends after the last child.
        if (refChild != null) {
            checkRefChildI(refChild);
        }
        // Fails before any validation or change when the node type or ancestry is not allowed.
        checkChildCandidateI(newChild);
        // collect the siblings between which the new child goes
        java.util.Vector precedingSiblings = new java.util.Vector();
        java.util.Vector followingSiblings = new java.util.Vector();
        
        // The siblings exclude newChild, so a node being moved within this element is validated as
        // if it were not yet present.
        populateSiblingsVectorsI(precedingSiblings,followingSiblings,
                                newChild,refChild,false);
        // a document fragment is validated as one package of new children
        Validator analizer = new Validator(getDocument());
        NodeImpl [] nodes = null;

        // here generate the UNIFIED sequence of nodes to be validated
        if (newChild.getNodeType() == org.w3c.dom.Node.DOCUMENT_FRAGMENT_NODE) {
            org.w3c.dom.NodeList nodes0 = newChild.getChildNodes();
            nodes = new NodeImpl[(nodes0.getLength())];
            {
                int len = nodes.length;
                for (int i=0; i < len; i++) {
                    nodes[i] = (NodeImpl)nodes0.item(i);

                }}
        }
        else {
            // A single node gets a one-element array so the rest of the method handles both cases
            // alike.
            nodes = new NodeImpl[1]; nodes[0] = newChild;
        }

        // all nodes must be validated as the whole
        Validator.Result valInfo =
            analizer.validateInsertSubtreeI(
                                           this,
                                           nodeId,
                                           precedingSiblings,
                                           followingSiblings,
                                           nodes);
        // collect the info from the validator
        
        java.util.SortedSet [] arrayItemPathsPools = valInfo.getArrayItemPathsPools();
        // All four result arrays are indexed like nodes: entry i holds the array-item paths,
        // optional-item paths, target path and relative occurrence map for nodes[i].
        java.util.SortedSet [] optionalItemPathsPools = valInfo.getOptionalItemPathsPools();
        PathSequence [] nodePaths = valInfo.getNodePaths();
        java.util.HashMap [] relPathsOccurs = valInfo.getPathsOccurs();

        // a hashset containing all paths occurred in the pools
        java.util.HashSet accruedArrayItemPathSet = new java.util.HashSet();
        java.util.HashSet accruedOptionalItemPathSet = new java.util.HashSet();

        // This first pass only checks and trims the pools; nothing in the document changes until
        // every node has passed.
        for (int i=0; i < nodes.length; i++) {

            // no array item and no optional item position:
            // the path is occupied
            if (arrayItemPathsPools[i].isEmpty() && optionalItemPathsPools[i].isEmpty()) { 
                // A node with neither an array-item slot nor an optional slot would land on a
                // fixed path that already exists, so the whole insertion is refused before
                // anything changes.
                throw new SchemaConstraintException(
                                                   0,
                                                   "There is already a fixture element which occupies the path "
                                                   + nodePaths[i].toString()
                                                   + ".",
                                                   null,0);
            }

            // remove the paths already taken by earlier nodes
            arrayItemPathsPools[i].removeAll(accruedArrayItemPathSet);
            // Example: if nodes 0 and 1 are both offered array item path P, node 0 keeps P and
            // adds it to the set, and node 1's pool loses P before its own remaining paths are
            // added.
            accruedArrayItemPathSet.addAll(arrayItemPathsPools[i]);
            optionalItemPathsPools[i].removeAll(accruedOptionalItemPathSet);
            accruedOptionalItemPathSet.addAll(optionalItemPathsPools[i]);                     
        }
            
        // rip off all the new nodes from the fragment
        if (newChild.getNodeType() == org.w3c.dom.Node.DOCUMENT_FRAGMENT_NODE) {
            // Children are detached from the fragment before populating, and the array still holds
            // them as the sources to copy from.
            for (int i=0;i < nodes.length;i++) {
                newChild.removeChild(nodes[i]);
            }
        }
        else {
            // An internal newChild may already sit under this element; that case is resolved by
            // path comparison instead of a detach and copy.
            if (newChild.isInternal()) { 
                // a child already under this element may only need
                // its array items rotated
                PathSequence thisPath = getPathSequenceI();
                // Paths are compared relative to this element, so newChild's absolute path is
                // turned into a path below this one.
                PathSequence currentPath = newChild.getPathSequenceI();
                if (currentPath.isDescendantOf(thisPath)) {
                    currentPath = currentPath.getSubtractedPath(thisPath);
                    PathSequence expectedPath = nodePaths[0];
                    // When the validator's target path equals where newChild already is, nothing
                    // moves and newChild is returned as passed in.
                    if (expectedPath.equals(currentPath)) {
                        // already in place
                        return newChild;
                    }
                    // The first entry of the sorted pool is the outermost array item the new
                    // position needs; its zero-occurrence form names the array itself.
                    java.util.SortedSet arrayItemPathsPool = arrayItemPathsPools[0];
                    if (! arrayItemPathsPool.isEmpty()) {
                        PathSequence outMostArrayItemPath = (PathSequence)arrayItemPathsPool.first();
                        PathSequence outMostArrayPath = outMostArrayItemPath.getZeroOccurrence();
                        if (currentPath.isDescendantOf(outMostArrayPath)) {
                            // compare both paths relative to the array part

                            int arrayPathLength = outMostArrayPath.getLength();
                            // Both paths are cut to the part after the array path. Example: an
                            // array path of length 2 and a current path of length 5 give a
                            // relative path of the last 3 steps, so two positions differ only in
                            // which item of that array they are in.
                            PathSequence relCurrentPath = new PathSequence(currentPath,arrayPathLength,currentPath.getLength() - arrayPathLength);
                            PathSequence relExpectedPath = new PathSequence(expectedPath,arrayPathLength,expectedPath.getLength() - arrayPathLength);
                            
                            // Same position inside the item means the move is between items of one
                            // array, which may be done by rotating items instead of copying.
                            if (relExpectedPath.equals(relCurrentPath)) {
                                // validate the child at its current place
                                precedingSiblings.clear();
                                followingSiblings.clear();
                                // Rebuilds the sibling lists around newChild's current place,
                                // leaving it out, so the validator reports which array item it
                                // occupies now.
                                populateSiblingsVectorsI(precedingSiblings,followingSiblings,null,newChild,true);
                                NodeImpl nodes2[] = new NodeImpl[1];
                                nodes2[0] = newChild;
                                // Validating newChild at its own place gives the item path it
                                // currently holds, to compare with the target item from the first
                                // validation.
                                Validator.Result valInfo2 =
                                    analizer.validateInsertSubtreeI(
                                                                   this,
                                                                   nodeId,
                                                                   precedingSiblings,
                                                                   followingSiblings,
                                                                   nodes2);
                                java.util.SortedSet arrayItemPathsPool2 = valInfo2.getArrayItemPathsPools()[0];
                                if (! arrayItemPathsPool2.isEmpty()) {
                                    PathSequence outMostArrayItemPath2 = (PathSequence)arrayItemPathsPool2.first();
                                    PathSequence outMostArrayPath2 = outMostArrayItemPath2.getZeroOccurrence();
                                    if (outMostArrayPath2.equals(outMostArrayPath)) { // same array: rotate its items
                                        // The array is located through the outermost array path,
                                        // with the flag set to false.
                                        NodeReference nodeRefNode = (NodeReference)
                                            getIntDescendantNodeAny(outMostArrayPath,false);
                                        // Occurrence parts are 1-based and rotateItems receives
                                        // zero-based indices: from the item newChild occupies now
                                        // to the target item. Example: current occurrence 4 and
                                        // target occurrence 2 give rotateItems(3, 1). Its result
                                        // is returned in place of newChild.
                                        return nodeRefNode.rotateItems(
                                                           outMostArrayItemPath2.getLastOccurrencePart() -1,
                                                           outMostArrayItemPath.getLastOccurrencePart() -1
                                                           );
                                    } // check paths
                                } // not empty
                            } // match
                        } // under
                    } // not empty
                } // under
            } // internal
            // normal adding of alien node - first exit the node
            parent = (NodeImpl) newChild.getParentNode();
            // A node with a parent is removed from it first, and the node returned by removeChild
            // is what gets copied in below.
            if (parent != null) {
                nodes[0] = (NodeImpl) parent.removeChild(newChild);
            }
        } // internal paths examined and processed

        // Second pass: for each node, open the array items on its path, reach its target node and
        // copy the content in.
        for (int i=0; i < nodes.length; i++) {      
            // do the array path thing: separate out the descendant portion
            PathSequence nodePath = nodePaths[i];
            // Navigation starts at this element and moves one array item deeper for each path in
            // the pool.
            PathSequence currentPath = null,lastPath = null;
            current = this;
            java.util.Iterator iter = arrayItemPathsPools[i].iterator();
            // The pool is sorted, so items are opened from the outermost array inwards, each below
            // the item opened before it.
            while (iter.hasNext()) {
                currentPath = (PathSequence)iter.next();
                // Pool paths are relative to this element; subtracting the previous pool path
                // makes each one relative to the item node reached so far.
                PathSequence currentUsePath = (lastPath == null)
                    ? currentPath
                    : currentPath.getSubtractedPath(lastPath);
                // The zero-occurrence path reaches the array node itself, with the flag set to
                // true.
                current = current.getIntDescendantNodeAny(currentUsePath.getZeroOccurrence(),true);
                currentUsePath.getLastIdPart();
                // Occurrence parts are 1-based; the array calls take a zero-based index, so
                // occurrence 3 becomes index 2.
                int occurrence = currentUsePath.getLastOccurrencePart()-1;
                NodeReference nodeRefNode = (NodeReference)current;
                // incrLength is given a count of 1 and that index, and the item at that index
                // becomes the node navigation continues from.
                nodeRefNode.incrLength(1,occurrence);
                current = nodeRefNode.getNthItemNode(occurrence);
                lastPath = currentPath;
            } // while

            // The node path is made relative to the innermost item path in the pool, since
            // navigation has already reached that item.
            if (! arrayItemPathsPools[i].isEmpty()) {
                nodePath = nodePath.getSubtractedPath((PathSequence)arrayItemPathsPools[i].last());
            }
            // With no array items the full node path is followed from this element.
            current = current.getIntDescendantNodeAny(nodePath,true);
            java.util.HashMap relPathsOccurrence = relPathsOccurs[i];
            Populator populator = new Populator(getDocument());
            // Copies the source node's subtree into the internal target, using the occurrence map
            // the validator produced for this node.
            populator.populateSubtreeI(current,nodes[i],relPathsOccurrence);
            // The returned child is the internal node that received the first source, not the
            // argument itself, so callers must use the returned node.
            if (i == 0) newChild = current;
        } // for

        return newChild;        
    }

    /**
       Removes a child: validates the remaining children without it, then
       either removes its array item or voids its optional subtree.
    */

    final NodeImpl removeChildI(NodeImpl oldChild)
        throws org.w3c.dom.DOMException,SchemaConstraintException {

        // oldChild must be an internal child of this element, or NOT_FOUND_ERR is thrown before
        // anything else runs.
        checkRefChildI(oldChild);
        // validate the siblings without the old child
        java.util.Vector precedingSiblings = new java.util.Vector();
        java.util.Vector followingSiblings = new java.util.Vector();

        // The lists describe the children with oldChild left out, so the next validation checks
        // the element's content without it.
        populateSiblingsVectorsI(precedingSiblings,followingSiblings,null,oldChild,true);
        
        Validator analizer = new Validator(getDocument());
        // Validating zero new nodes between those siblings checks that the element may lose
        // oldChild; the returned Result is not used.
        analizer.validateInsertSubtreeI(this,nodeId,
                                       precedingSiblings,followingSiblings,
                                       new NodeImpl[0]);
        precedingSiblings.clear();
        followingSiblings.clear();
        
        // Now oldChild is not excluded: it is the first entry of the following list, and the
        // validation below places it against the real children to find which array or optional
        // slot it fills.
        populateSiblingsVectorsI(precedingSiblings,followingSiblings,null,oldChild,false);

        // then try adding back
        analizer = new Validator(getDocument());
        NodeImpl [] nodes = new NodeImpl[1];
        nodes[0] = oldChild;
        Validator.Result valInfo =
            analizer.validateInsertSubtreeI(
                                           this,
                                           nodeId,
                                           precedingSiblings,
                                           followingSiblings,
                                           nodes);
        // an array item gets removed; an optional item that
        // cannot be removed gets its subtree voided
        java.util.SortedSet arrayItemPathsPool = valInfo.getArrayItemPathsPools()[0];
        java.util.SortedSet optionalItemPathsPool = valInfo.getOptionalItemPathsPools()[0];
        PathSequence nodePath = valInfo.getNodePaths()[0];
        
        // A deep copy is taken before the internal node is removed or voided, and that copy is
        // what the caller gets back.
        NodeImpl replChild = (NodeImpl)oldChild.cloneNode(true);
        // An array item slot means oldChild is one item of an array; that item is removed from its
        // NodeReference parent, reached through the item path.
        if (! arrayItemPathsPool.isEmpty()) {
            PathSequence itemPath = (PathSequence)arrayItemPathsPool.first();
            NodeImpl itemNode = getIntDescendantNodeAny(itemPath,false);
            NodeReference nodeRefNode = (NodeReference)itemNode.getIntParentNode();
            nodeRefNode.removeChild(itemNode);
        }
        else {
            if (! optionalItemPathsPool.isEmpty()) {
                PathSequence optionalItemPath = (PathSequence)optionalItemPathsPool.first();
                NodeImpl optionalNode = getIntDescendantNodeAny(optionalItemPath,false);
                // Optional content is not removed from the structure; its subtree is voided so it
                // reads as absent.
                optionalNode.makeSubtreeVoidAllI(); // void the stuff
            }
            else {
                // A child that fills neither an array slot nor an optional slot is fixed by the
                // schema and cannot be removed.
                throw new SchemaConstraintException(
                                                   0,
                                                   "The element is a fixture and cannot be removed",
                                                   null,0);            
            }
        }
        return replChild;
    }

    /**
       not supported; always returns null
    */
    protected final NodeImpl getChildICont(NodeImpl haltPoint,int endNode,
                                          int index){
        // Returns null for any argument.
        return null;
    }

    protected final NodeImpl getChildI(int index) {
        NodeImpl intChild;
        // can't have children if schema says so
        if (contentModel == -1) {
            // Without a content model the only possible child is the text wrapper at index 0;
            // empty content (4096) has none. Example: a text element answers index 0 with a
            // TextImpl and index 1 with null.
            if (index==0 && contentType != 4096)
                return new TextImpl(this);
            else{ return null;}
        }  
        // locate the thing at index place
        getDocumentSchema(); 
        intChild = getIntChildNodeReal(contentModel);
        // An absent content-model node means there are no children at any index.
        if (intChild == null) return intChild;
        if (intChild.isInstanceConstruct()) {
            // An instance construct is itself the single child, so only index 0 hits it.
            return (index == 0) ? intChild : null;
        }
        else {
            // Otherwise the content-model node is a structural container that resolves the index
            // across its own children.
            return ((ParentNode)intChild).getChildI(index);
        }
    }

    protected final int getChildListLengthI() {
        NodeImpl intChild;
        // can't have children if schema says so
        if (isShadow()) return 0;
        if (contentModel == -1) {
            // Text content counts as one child, the TextImpl wrapper; empty content counts as
            // none.
            if (contentType != 4096)
                return 1;
            else 
                return 0;
        }    
        // ask the content model node
        intChild = getIntChildNodeAny(contentModel);
        // getIntChildNodeAny is used here, unlike getIntChildNodeReal in getChildI, and its result
        // is cast to ParentNode to ask for the length.
        return ((ParentNode)intChild).getChildListLengthI();
    }
    
    // ----------------------------------------------------------------------
    //
    // ELEMENT IMPLEMENTATION NOTES
    //
    // ----------------------------------------------------------------------

    protected final String getAttributeI(String name) {
        // Returns null when the attribute is undeclared or absent, otherwise the value of the
        // attribute node.
        AttrImpl thisAttr = getAttributeNodeI(name);
        if (thisAttr != null) {
            return thisAttr.getNodeValueI();
        }
        return null;
    }
    
    protected final String getAttributeNSI(String nsuri, String localName) {
        AttrImpl thisAttr = getAttributeNodeNSI(nsuri,localName);
        if (thisAttr != null) {
            return thisAttr.getNodeValueI();
        }
        return null;
    }

    protected final void setAttributeI(String name, String value) 
        throws org.w3c.dom.DOMException {
        // The non-namespace form is the namespace form with a null URI, which matches by name
        // only.
        setAttributeNSI(null,name,value);
    }

    protected final void setAttributeNSI(String nsuri, String name, String value)
        throws org.w3c.dom.DOMException {

        // Error code 1025 is used for attributes this element cannot hold, here because there is
        // no attribute container.
        if (attrGroupId == -1) {
            throw new DomEx((short)1025,name,this,0);
        }
        // makeNullSafe lets the later length and equals checks run on a null URI.
        nsuri = NodeImpl.makeNullSafe(nsuri);
        // strip the prefix when a namespace is given
        String localName ;
        // With a namespace the prefix is dropped before matching. Example: "x:lang" becomes
        // "lang"; without a namespace the name is matched as given, colon included.
        if (nsuri.length() > 0) {
            int colPos = name.indexOf(':');
            localName = colPos >= 0
                ? name.substring(colPos + 1)
                : name;
        } 
        else {
            localName = name;
        }
        // find the declared attribute
        XdiSchema sc = getDocumentSchema(); 
        int ixProper=-1;
        int nodeKid;
        NodeImpl allNode;
        allNode = getIntChildNodeReal(ixProper);
        // Stops at the first declared attribute whose name matches and, when a URI is given, whose
        // namespace equals it; with no URI the first name match wins whatever its namespace.
        for (nodeKid = sc.getFirstAttribute(nodeId);
             nodeKid != -1;
             nodeKid = sc.getNextSibling(nodeId,nodeKid)) {
            if (! (sc.getNodeName(nodeKid).equals(localName)))
                continue;
            if (nsuri.length() > 0) {
                String myUri = NodeImpl.makeNullSafe(sc.getNamespace(nodeKid));
                if (myUri.equals(nsuri)) break;
            }
            else break;
        }
        if (nodeKid!=-1) {
            // The attribute is incarnated before setValue so that an absent attribute becomes
            // present before the value is written.
            AttrImpl ma = ((AttrImpl)allNode.getIntChildNodeAny(nodeKid));
            ma.incarnate();
            ma.setValue(value);
        }
        else {
            // Setting an attribute the schema does not declare fails with code 1025 naming the
            // local name.
            throw new DomEx((short)1025,localName, this, 0);
        }
        return;
    }

    protected final AttrImpl removeAttributeI(String name) 
        throws org.w3c.dom.DOMException {
        // Delegates with a null namespace, so matching is by name alone.
        return removeAttributeNSI(null,name);
    }

    // NS removal
    /**
       this function retrieves the attribute child node that corresponds
       to a particular declared attribute and voids it.
    */
    protected final AttrImpl removeAttributeNSI(String nsuri, String name) 
        throws org.w3c.dom.DOMException {

        if (attrGroupId == -1) {
            throw new DomEx((short)1025,name,this,0);
        }
        // Unlike setAttributeNSI, the name is not stripped of a prefix here, so it must equal the
        // declared local name.
        nsuri = NodeImpl.makeNullSafe(nsuri);

        // find the declared attribute
        XdiSchema sc = getDocumentSchema(); 
        int ixProper=-1;
        int nodeKid;
        NodeImpl allNode;
        allNode = getIntChildNodeReal(ixProper);

        for (nodeKid = sc.getFirstAttribute(nodeId);
             nodeKid != -1;
             nodeKid = sc.getNextSibling(nodeId,nodeKid)) {
            if (! (sc.getNodeName(nodeKid).equals(name)))
                continue;
            if (nsuri.length() > 0) {
                String myUri = NodeImpl.makeNullSafe(sc.getNamespace(nodeKid));
                if (myUri.equals(nsuri)) break;
            }
            else break;
        }
        if (nodeKid != -1) {
            AttrImpl ma = ((AttrImpl)allNode.getIntChildNodeAny(nodeKid));
            // The attribute is decarnated in place and that same node is returned, whereas
            // removeAttributeNodeI returns a clone.
            ma.decarnate();
            return ma;
        }
        else {
            throw new DomEx((short)1025,name, this, 0);
        }
    }

    protected final AttrImpl getAttributeNodeI(String name) {
        return getAttributeNodeNSI(null,name);
    }

    protected final AttrImpl getAttributeNodeNSI(String nsuri, String name) {
        // An element without an attribute container answers null instead of throwing.
        if (attrGroupId == -1) return null;
        XdiSchema sc = getDocumentSchema();    
        AttrImpl thisAttr = null;
        nsuri = NodeImpl.makeNullSafe(nsuri);

        int ixProper=-1;
        int nodeKid;
        NodeImpl allNode = getIntChildNodeReal(ixProper);
        for (nodeKid = sc.getFirstAttribute(nodeId);
             nodeKid != -1;
             nodeKid = sc.getNextSibling(nodeId,nodeKid)) {
            if (! (sc.getNodeName(nodeKid).equals(name)))
                continue;
            if (nsuri.length() > 0) {
                String myUri = NodeImpl.makeNullSafe(sc.getNamespace(nodeKid));
                if (myUri.equals(nsuri)) break;
            }
            else break;
        }
        if (nodeKid!=-1) {
            // The real-node lookup is used and its result passed on, so a declared attribute with
            // no real node gives null, as does an undeclared name.
            thisAttr = (AttrImpl)allNode.getIntChildNodeReal(nodeKid);
        }
        return thisAttr;
    }

    private AttrImpl doSetAttributeNodeI(
                                        AttrImpl internalAttr,
                                        boolean nsAware
                                        ) 
    {
        AttrImpl oldAttr = null;
        // Document, ownership and first-child checks run before any lookup or change.
        checkAttrNode(internalAttr);
        AttrImpl allegedNode = null;
        if (attrGroupId == -1) {
            throw new DomEx((short)1025,
                           internalAttr.getNodeName(),
                           this,0);
        }
        int nodeKid = -1;
        // nsAware selects matching by namespace and local name; otherwise the full node name is
        // matched with no namespace.
        if (nsAware) {
            nodeKid = locateAttributeNSI(
                                        internalAttr.getNamespaceURI(),
                                        internalAttr.getLocalName()
                                        );
        }
        else {
            nodeKid = locateAttributeI(
                                      internalAttr.getNodeName()
                                      );
        }
        if (nodeKid==-1) {
            // attribute not declared for this element
            throw new DomEx((short)1025,
                           internalAttr.getNodeName(),
                           this,0);
        }
        getDocument().getSchema();
        NodeImpl allNode = getAllAttrNode();
        allegedNode = 
            (AttrImpl) allNode.getIntChildNodeAny(nodeKid);
        // A previous value exists only if the internal attribute is not shadow; then a deep copy
        // is kept to return, and otherwise null is returned.
        if (! allegedNode.isShadow()) {
            oldAttr = (AttrImpl)allegedNode.cloneNode(true);
        }
        // The existing value is voided, then the attribute is fetched again through the container
        // rather than reusing allegedNode.
        allegedNode.makeSubtreeVoidAllI();
        // re-fetch the attribute and give it the new value
        AttrImpl theIntAttr = (AttrImpl) allNode.getIntChildNodeAny(nodeKid);
        theIntAttr.incarnate();
        // Only the string value is copied into the internal attribute's text child; the passed
        // attribute node is not attached to this element.
        TextImpl theIntText = (TextImpl)theIntAttr.getFirstChildI();
        theIntText.setDataI(internalAttr.getValue());
        return oldAttr;
    } 

    final AttrImpl setAttributeNodeI(AttrImpl internalAttr) 
        throws org.w3c.dom.DOMException
    {
        return doSetAttributeNodeI(internalAttr,false);
    }

    final AttrImpl setAttributeNodeNSI(AttrImpl internalAttr) 
        throws org.w3c.dom.DOMException
    {
        return doSetAttributeNodeI(internalAttr,true);
    }
    
    /**
       the attribute must be an internal one owned by this element
    */
    final AttrImpl removeAttributeNodeI(AttrImpl oldAttr) 
        throws org.w3c.dom.DOMException
    {
        AttrImpl removedAttr = null;
        // Only an internal attribute whose owner element equals this element can be removed;
        // anything else gets NOT_FOUND_ERR.
        if (oldAttr.isInternal() &&
            oldAttr.getOwnerElementI().equals(this)) {   
            // A deep copy is taken before voiding, so the returned node keeps the old value.
            removedAttr = (AttrImpl)oldAttr.cloneNode(true);
            oldAttr.makeSubtreeVoidAllI();
        }
        else {
            throw new DomEx(org.w3c.dom.DOMException.NOT_FOUND_ERR,null,oldAttr,0);
        }
        return removedAttr;
    }

    /**
       check whether the named attribute is within the dataset
    */
    protected final boolean hasAttributeI(String name) {
        AttrImpl attr = getAttributeNodeI(name);
        // True only when getAttributeNodeI finds a real node, so a declared attribute without a
        // value counts as absent.
        return (attr != null); 
    }

    /**
       check whether the named attribute is within the dataset
    */
    protected final boolean hasAttributeNSI(String namespaceURI, String name) {
        AttrImpl attr = getAttributeNodeNSI(namespaceURI,name);
        return (attr != null); 
    }

    // ----------------------------------------------------------------------
    //
    // ELEMENT IMPLEMENTATION PUBLIC APIS
    //
    // ----------------------------------------------------------------------
    
    public final String getTagName() {
        return ((isInternal()) ? getNodeNameI() : getMemoryElement().getTagName());
    }

    public final String getAttribute(String name) {
        return (isInternal() ? 
                getAttributeI(name) :
                (getMemoryElement().getAttribute(name)));
    }

    public final void setAttribute(String name, String value)
        throws org.w3c.dom.DOMException {
        if (isInternal()) 
            setAttributeI(name,value);
        else 
            getMemoryElement().setAttribute(name,value);
    }

    public final void removeAttribute(String name)
        throws org.w3c.dom.DOMException {
        if (isInternal()) 
            removeAttributeI(name);
        else 
            getMemoryElement().removeAttribute(name);
    }
    public final org.w3c.dom.Attr getAttributeNode(String name) {
        return (isInternal() ?
                (org.w3c.dom.Attr)getAttributeNodeI(name) :
                getMemoryElement().getAttributeNode(name));
    }

    public final org.w3c.dom.Attr setAttributeNode(org.w3c.dom.Attr newAttr)
        throws org.w3c.dom.DOMException {
        // The internal branch casts the argument to AttrImpl, so only this implementation's
        // attribute nodes can be passed to internal elements.
        return (isInternal() ?
                (org.w3c.dom.Attr)setAttributeNodeI((AttrImpl)newAttr) :
                getMemoryElement().setAttributeNode(newAttr));
    }
    
    public final org.w3c.dom.Attr removeAttributeNode(org.w3c.dom.Attr oldAttr)
        throws org.w3c.dom.DOMException {
        return (isInternal() ?
                (org.w3c.dom.Attr)removeAttributeNodeI((AttrImpl)oldAttr) :
                getMemoryElement().removeAttributeNode(oldAttr));
    }

    public final org.w3c.dom.NodeList getElementsByTagName(String name) {
        // The plain form is the namespace form with a null URI.
        return (isInternal() ? getElementsByTagNameNSI(null,name) :
                getMemoryElement().getElementsByTagName(name));
    }

    // NS stuff
    public final String getAttributeNS(String uri, String localName) {
        return (isInternal() ?
                getAttributeNSI(uri,localName) :
                getMemoryElement().getAttributeNS(uri,localName));
    }

    public final void setAttributeNS(String uri, String localName, String value)
        throws org.w3c.dom.DOMException {
        if (isInternal()) 
            setAttributeNSI(uri,localName,value);
        else 
            getMemoryElement().setAttributeNS(uri,localName,value);
    }

    public final void removeAttributeNS(String uri, String localName)
        throws org.w3c.dom.DOMException {
        if (isInternal()) 
            removeAttributeNSI(uri,localName);
        else 
            getMemoryElement().removeAttributeNS(uri,localName);
    }

    public final org.w3c.dom.Attr getAttributeNodeNS(String elAttrNS, String localName) {
        return (isInternal() ?
                (org.w3c.dom.Attr) getAttributeNodeNSI(elAttrNS,localName) :
                getMemoryElement().getAttributeNodeNS(elAttrNS,localName));
    }

    public final org.w3c.dom.Attr setAttributeNodeNS(org.w3c.dom.Attr newAttr)
        throws org.w3c.dom.DOMException {
        return (isInternal() ?
                (org.w3c.dom.Attr)setAttributeNodeNSI((AttrImpl)newAttr) :
                getMemoryElement().setAttributeNodeNS(newAttr));
    }
     
    public final org.w3c.dom.NodeList getElementsByTagNameNS(
                                                            String uri,
                                                            String localName
                                                            ) {
        return (isInternal() ?
                getElementsByTagNameNSI(uri,localName) :
                getMemoryElement().getElementsByTagNameNS(uri,localName));        
    }

    public boolean hasAttribute(String name) {
        return (
                (isInternal())
                ? hasAttributeI(name)
                : getMemoryElement().hasAttribute(name)
                );
    }

    public boolean hasAttributeNS(
                                 String namespaceURI,
                                 String localName
                                 )
    {
        return (
                (isInternal())
                ? hasAttributeNSI(namespaceURI,localName)
                : getMemoryElement().hasAttributeNS(namespaceURI,localName)
                );
    }

    // ----------------------------------------------------------------------
    //
    //  FUNCTIONS THAT CHECK CORRECTNESS OF AN ATTRIBUTE
    //
    // ----------------------------------------------------------------------

    private final void checkAttrNode( AttrImpl newAttr )
        throws org.w3c.dom.DOMException
    {
        // Attributes from another document are refused with WRONG_DOCUMENT_ERR, and those owned by
        // a different element with INUSE_ATTRIBUTE_ERR.
        if (getOwnerDocument() != newAttr.getOwnerDocument()) {
            // per DOM spec 1 and 2
            throw new DomEx(org.w3c.dom.DOMException.WRONG_DOCUMENT_ERR,null,newAttr,0);
        }
        Node ownerElem = newAttr.getOwnerElement();
        // An attribute with no owner or owned by this element is accepted, which allows setting an
        // attribute onto its own element again.
        if (!(ownerElem == null || ownerElem == this)) {
            throw new DomEx(org.w3c.dom.DOMException.INUSE_ATTRIBUTE_ERR,null,newAttr,0);
        }
        // The value is read from the passed attribute later, so one with no child node is refused
        // with error code 1028.
        if (newAttr.getFirstChild() == null) {
            throw new DomEx((short)1028,null,newAttr,0);
        }
    }

    /**
       Locates the particular attribute
       Does not throw exceptions
    */
    private final int locateAttributeI(String name) {
        return locateAttributeNSI(null,name);
    }

    /**
     * Returns the schema id of the matching declared attribute, or -1 when none matches; unlike
     * the accessors it never throws.
     */
    private final int locateAttributeNSI(String nsuri, String name) {
        
        nsuri = NodeImpl.makeNullSafe(nsuri);

        int returnCode = -1;

        XdiSchema sc = getDocumentSchema();    
        int nodekid=-1;
        for (nodekid = sc.getFirstAttribute(nodeId);
             nodekid != -1;
             nodekid = sc.getNextSibling(nodeId,nodekid)) {
            // same name comparison of attribute name
            if (! (sc.getNodeName(nodekid).equals(name)))
                continue;
            if (nsuri.length() > 0) {
                String myUri = NodeImpl.makeNullSafe(sc.getNamespace(nodekid));
                if (myUri.equals(nsuri)) break;
            }
            else break;
        }
        // The loop leaves nodekid at -1 when it ran through every declared attribute without a
        // match.
        if (nodekid != -1) returnCode = nodekid;
        return returnCode; 
    }

    private AllAttrNode getAllAttrNode() {
        // Returns null when the element has no attribute container id, otherwise the container
        // built by getIntChildNodeAny.
        getDocumentSchema();
        if (attrGroupId == -1) return null;
        NodeImpl allNode = getIntChildNodeAny(attrGroupId);
        return (AllAttrNode)allNode;
    }


    // ----------------------------------------------------------------------
    //
    //  INNER CLASS FOR ELEMENT ATTRIBUTES
    //
    // ----------------------------------------------------------------------

    class NamedNodeMapImpl
        implements org.w3c.dom.NamedNodeMap
    {
        /**
         * The inner map holds no state of its own; each call reads the enclosing element's current
         * mode and storage.
         */
        public
        org.w3c.dom.Node setNamedItem(org.w3c.dom.Node arg) 
            throws org.w3c.dom.DOMException
        {
            return (isInternal()
                    ? setAttributeNodeI(((AttrImpl)arg))
                    : getMemoryElement().setNamedItem(arg));
        }
        public
        org.w3c.dom.Node getNamedItem(String name) { 
            return (isInternal()
                    ? getAttributeNodeI(name)
                    : getMemoryElement().getNamedItem(name));
        }
        public
        org.w3c.dom.Node removeNamedItem(String name)
            throws org.w3c.dom.DOMException {
            // For internal elements the returned node is the voided attribute itself, not a copy.
            return (isInternal()
                    ? removeAttributeI(name)
                    : getMemoryElement().removeNamedItem(name));
        }
        public 
        org.w3c.dom.Node item(int index) {
            // The index counts only attributes that are present, in declaration order; see
            // getNthAttributeI.
            return (isInternal()
                    ? itemI(index)
                    : getMemoryElement().item2(index));
        }
        public
        int getLength()
        {
            // Memory elements answer with getLength2 and item2 rather than the element's own
            // names.
            return (isInternal()
                    ? getLengthI()
                    : getMemoryElement().getLength2());
        }
        // level 2

        public org.w3c.dom.Node getNamedItemNS(
                                              String namespaceURI,
                                              String localName
                                              ) {
            return (isInternal()
                    ? getAttributeNodeNSI(namespaceURI,localName)
                    : getMemoryElement().getNamedItemNS(namespaceURI,localName));
        }


        public org.w3c.dom.Node setNamedItemNS(
                                              org.w3c.dom.Node arg
                                              )
            throws org.w3c.dom.DOMException
        {
            return (isInternal()
                    ? setAttributeNodeNSI((AttrImpl)arg)
                    : getMemoryElement().setNamedItemNS(arg));
        }

        public org.w3c.dom.Node removeNamedItemNS(
                                                 String namespaceURI,
                                                 String localName
                                                 )
            throws org.w3c.dom.DOMException
        {
            return (isInternal()
                    ? removeAttributeNSI(namespaceURI,localName)
                    : getMemoryElement().removeNamedItemNS(namespaceURI,localName));
        }

        // internal APIS for the map containers
        
        private final int getLengthI() {
            return getAttributesLengthI();
        }
        
        private NodeImpl itemI(int nodeKid) {
            return getNthAttributeI(nodeKid);
        }
    } // named node map
    
    // ----------------------------------------------------------------------
    //
    //  HOOKS FOR THE NAMED NODE MAP AND ATTRIBUTE ACCESS
    //
    // ----------------------------------------------------------------------
    
    NamedNodeMapImpl createAttrsHandle() { 
        return new NamedNodeMapImpl();
    }   

    /**
     * Counts only declared attributes that resolve to a real node, so declared but absent
     * attributes do not count; memory elements report zero.
     */
    private final int getAttributesLengthI() {
        if (!isInternal()) return 0;
        XdiSchema sc = getDocumentSchema();
        int nodekid = sc.getFirstAttribute(nodeId); 
        int attrCount = 0;
        NodeImpl allNode; 
        int ixProper = -1;
        allNode = getIntChildNodeReal(ixProper);
        while (nodekid != -1) {
            NodeImpl attr = allNode.getIntChildNodeReal(nodekid);
            if (attr != null) ++attrCount;
            nodekid = sc.getNextSibling(nodeId,nodekid);
        } // while
        return attrCount;
    }

    /**
       returns the attribute present at the given index, or null
    */

    private final AttrImpl getNthAttributeI(int index) {
        // A negative index or a memory element answers null at once.
        if (!isInternal() || index < 0) return null;
        AttrImpl attr = null;
        XdiSchema sc = getDocumentSchema();
        // A local copy of the field is checked; without a container there are no attributes to
        // index.
        int attrGroupId = this.attrGroupId;
        if (attrGroupId == -1) return null;
        NodeImpl allNode = getIntChildNodeAny(attrGroupId);
        int nodekid;
        for (nodekid = sc.getFirstAttribute(nodeId);
             nodekid != -1;
             nodekid = sc.getNextSibling(nodeId,nodekid)) {
            attr = (AttrImpl) allNode.getIntChildNodeReal(nodekid);
            if (attr != null) {
                // Each present attribute uses up one index step, and the loop stops when the index
                // goes negative. Example: declared a,b,c with b absent and index 1: a brings it to
                // 0, b is skipped, c brings it to -1 and c is returned.
                if (--index < 0) break;
            }
        }
        // Running out of declared attributes leaves nodekid at -1, so an index past the present
        // ones gives null even if the last attribute examined was set.
        if (nodekid == -1) attr = null;
        return attr;
    }

    /**
       text-only elements are shadow when they hold no value
    */
    protected final boolean isShadow() {
        // Other content types use the superclass rule; text content reads its value offset from
        // item access at this node's level and offset, and -1 means no value.
        XdiSchema sc = getDocumentSchema();
        if (sc.getContentType(nodeId)!=8192)
            return super.isShadow();
        ItemAccess ia = getDocumentItemAccess(); 
        int offs = ia.getValueOffset(intLevel,intOffset);
        return (offs==-1);
    }

    protected final void decarnate() {
        XdiSchema sc = getDocumentSchema();
        // Non-text elements run the superclass decarnate first.
        if (sc.getContentType(nodeId)!=8192)
            super.decarnate();
        // clear the value reference
        ItemAccess ia = getDocumentItemAccess(); 
        // Every call then sets the value reference at this node's level and offset to -1 with
        // length 0, which is the state isShadow reads as no value.
        ia.updateReference(intLevel,intOffset,-1,0);
    }
    // ----------------------------------------------------------------------
    // DOM Level 3: the document keeps no ID attributes (getElementById finds none), so
    // declaring one only checks that the attribute is there.
    //

    public org.w3c.dom.TypeInfo getSchemaTypeInfo() {
        // No schema type information is exposed; callers get null.
        return null;
    }

    public void setIdAttribute(String name, boolean isId) {
        if (getAttributeNode(name) == null) {
            throw new DomEx(org.w3c.dom.DOMException.NOT_FOUND_ERR, null, this, 0);
        }
    }

    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) {
        if (getAttributeNodeNS(namespaceURI, localName) == null) {
            throw new DomEx(org.w3c.dom.DOMException.NOT_FOUND_ERR, null, this, 0);
        }
    }

    public void setIdAttributeNode(org.w3c.dom.Attr idAttr, boolean isId) {
        // The attribute must be owned by this very element, checked with isSameNode; nothing is
        // marked as an ID either way.
        if (idAttr == null || idAttr.getOwnerElement() == null
            || !idAttr.getOwnerElement().isSameNode(this)) {
            throw new DomEx(org.w3c.dom.DOMException.NOT_FOUND_ERR, null, this, 0);
        }
    }

}
