package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.schema.XdiSchema;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * AllNode contains an all of element children.
 */
class AllNode extends ParentNode {
  protected AllNode(NodeImpl parentNode, int id) {
	super(parentNode, id);
  }

  protected AllNode(NodeImpl parentNode, int id, int nth) {
	super(parentNode, id, nth);
  }

  protected final boolean isInstanceConstruct() {
	return false;
  }

  final Node cloneNodeShallow(Document useDoc) {
	String clsName = getClass().getName();
	throw new UnsupportedOperationException
	  (  "Method cloneNodeShallow() is not supported"
		+" for "+clsName
	);
  }

  protected final NodeImpl getFirstChildUnderNeathI() {
	if (isShadow())
	  return null;

	getDocumentSchema();
	NodeImpl intThing = null;
	int definedChildLength = computeDefinedChildLength();
	int i = 0;
	for (; i < definedChildLength; ++i) {
	  int memberId = getChildNodeId(i);
	  if (memberId == -1)
		continue;		// This child is not allocated.

	  /* Get the next node of DOM layer in the document model */
	  intThing = getIntChildNodeReal(memberId);
	  if (intThing == null)
		continue;		// This child is not allocated.

	  if (intThing.isInstanceConstruct())
		break;

	  // A non-construct member is a nested model group, so the search descends into it until an
	  // element or nothing is found.
	  intThing = ((ParentNode) intThing).getFirstChildUnderNeathI();
	  if (intThing != null)
		break;
	}

	// Reaching the end of the loop means every member was unallocated or empty, so null is
	// returned instead of whatever the last probe left in intThing.
	return (i < definedChildLength)? intThing: null;
  }

  protected final NodeImpl getLastChildUnderNeathI() {
	if (isShadow())
	  return null;

	getDocumentSchema();
	NodeImpl intThing = null;
	int definedChildLength = computeDefinedChildLength();
	getDocumentItemAccess();
	int i = definedChildLength-1;
	for (; i >= 0; i--) {
	  int memberId = getChildNodeId(i);
	  if (memberId == -1)
		continue;		// This child is not allocated.
  
	  /* Get the next node of DOM layer in the document model */
	  intThing = getIntChildNodeReal(memberId);
	  if (intThing == null)
		continue;		// This child is not allocated.

	  if (intThing.isInstanceConstruct())
		break;

	  // Like the forward search, a nested model group is searched from its end until an element
	  // or nothing is found.
	  intThing = ((ParentNode) intThing).getLastChildUnderNeathI();
	  if (intThing != null)
		break;
	}

	// When no member yields a node, i ends at -1 and null is returned.
	return (i >= 0)? intThing: null;
  }

  protected final NodeImpl getNextSiblingOfI(NodeImpl finishedChild) {
	int finishedMember = locateChild(finishedChild.nodeId);

	int member = finishedMember + 1;
	int memberId = getChildNodeId(member);
	// Past the last member getChildNodeId yields -1, so the search climbs to this node's own
	// parent to continue after this group.
	if (memberId == -1)
	  return ((ParentNode) intParentNode).getNextSiblingOfI(this);

	/* AllNode does not have the shadows at its dom children for its
	 * immediate dom real children. Hence an element under an all node 
	 * always exists in memory. And an instance construct under an all node 
	 * always is resident in memory as well. But its offspring element/attr 
	 * nodes may be an shadow for the document real model.
	 */
	NodeImpl intThing = getIntChildNodeAny(memberId);

	// A shadow member holds no content and is skipped by recursing with it as the finished child.
	if (intThing.isShadow())
	  return getNextSiblingOfI(intThing);

	if (! intThing.isInstanceConstruct()) {
	  NodeImpl childResult = ((ParentNode) intThing).getFirstChildUnderNeathI();
	  // An empty nested group is skipped the same way, so empty groups never surface as siblings.
	  if (childResult == null)
		return getNextSiblingOfI(intThing);

	  intThing = childResult;
	}
  
	return intThing;
  }

  protected final NodeImpl getPreviousSiblingOfI(NodeImpl finishedChild) {
	int finishedMember = locateChild(finishedChild.nodeId);

	int member = finishedMember - 1;
	int memberId = getChildNodeId(member);
	if (memberId == -1)
	  return ((ParentNode) intParentNode).getPreviousSiblingOfI(this);

	/* AllNode does not have the shadows at its dom children for its
	 * immediate dom real children. Hence an element under an all node 
	 * always exists in memory. And an instance construct under an all node 
	 * always is resident in memory as well. But its offspring element/attr 
	 * nodes may be an shadow for the document real model.
	 */
	NodeImpl intThing = getIntChildNodeAny(memberId);

	if (intThing.isShadow())
	  return getPreviousSiblingOfI(intThing);

	if (! intThing.isInstanceConstruct()) {
	  NodeImpl childResult =
		((ParentNode) intThing).getLastChildUnderNeathI();

	  if (childResult == null)
		return getPreviousSiblingOfI(intThing);

	  intThing = childResult;
	}
  
	return intThing;
  }

  public final short getNodeType() {
	return 256;
  }

  private NodeImpl doGetChildI(int memberId, int index) {
	getDocumentSchema();
	// With no member left, the remaining index is handed to the parent to resolve after this
	// group.
	if (memberId == -1)
	  return ((ParentNode) intParentNode).getChildICont(this, nodeId, index);

	/* AllNode does not have the shadows at its dom children for its
	 * immediate dom real children. Hence an element under an all node 
	 * always exists in memory. And an instance construct under an all node 
	 * always is resident in memory as well. But its offspring element/attr 
	 * nodes may be an shadow for the document real model.
	 */
	NodeImpl intThing = getIntChildNodeAny(memberId);
	if (intThing.isInstanceConstruct()) {
	  // The instance construct itself takes up one index position; an index of 0 returns it,
	  // higher indexes continue with the next member.
	  --index;
	  if (index < 0)
		return intThing;

	  return getChildICont(intThing, memberId, index);
	}
	else
	  return ((ParentNode) intThing).getChildI(index);
  }

  protected NodeImpl getChildICont(NodeImpl finishedChild,
								   int finishedId,
								   int index) {
	getDocumentSchema();
	int finishedMember = locateChild(finishedId);

	int member = finishedMember + 1;
	int memberId = getChildNodeId(member);
	return doGetChildI(memberId, index);
  }

  protected NodeImpl getChildI(int index) {
	if (isShadow())
	  return ((ParentNode) intParentNode).getChildICont(this, nodeId, index);

	getDocumentSchema();
	/* Make sure the offset to the children for the all model is computed. */
	computeDefinedChildLength();
	
	int memberId = getChildNodeId(0);
	return doGetChildI(memberId, index);
  }

  protected final int getChildListLengthI() {
	XdiSchema schema = getDocumentSchema();
	int child = schema.getFirstChildElem(nodeId);
	int number = 0;
	while (child != -1) {
	  /* AllNode does not have the shadows at its dom children for its
	   * immediate dom real children. Hence an attr under an all node 
	   * always exists in memory. And an instance construct under an all node 
	   * always is resident in memory as well. But its offspring element/attr 
	   * nodes may be an shadow for the document real model.
	   */
	  NodeImpl intThing = getIntChildNodeAny(child);
	  if (intThing.isInstanceConstruct())
		++number;
	  else
		number += ((ParentNode) intThing).getChildListLengthI();

	  child = schema.getNextSibling(nodeId, child);
	}
  
	return number;
  }

  final void setChildNodeId(int nth, int id) {
	ItemAccess ia = intParentNode.getDocumentItemAccess();
	int definedChildLength = computeDefinedChildLength();
	// Only slots declared by the schema may be written; with three declared members, nth must be 0
	// to 2.
	if (nth < 0 || nth >= definedChildLength)
	  throw new ArrayIndexOutOfBoundsException(nth);
  
	int hdrOffset = intOffset;
	// When the parent marks this node as optional, the all header sits after the optional
	// indicator, so the offset is shifted first.
	if (NodeImpl.needsOptionalIndicator(intParentNode, nodeId))
	  hdrOffset = ia.computeOptionalContentsOffset(hdrOffset);

	ia.setAllChildOffset(intLevel, hdrOffset, nth, id);
  }

  private final int getChildNodeId(int nth) {
	ItemAccess ia = intParentNode.getDocumentItemAccess();
	int offset = intOffset;
	if (NodeImpl.needsOptionalIndicator(intParentNode, nodeId))
	  offset = ia.computeOptionalContentsOffset(offset);

	int definedChildLength = computeDefinedChildLength();
	// Out of range positions yield -1, which callers treat as the end of the member list.
	if (nth < 0 || nth >= definedChildLength) return -1;
  
	return ia.computeAllChildOffset(intLevel, offset, nth);
  }

  private final int locateChild(int nodeId) {
	int definedChildLength = computeDefinedChildLength();
	int i = 0;
	while (i < definedChildLength && nodeId != getChildNodeId(i))
	  i++;

	// A node that is not a member gives NULL_INT_VALUE, and the caller's plus or minus one then
	// reads the out of range slot.
	return (i < definedChildLength)? i: NodeImpl.NULL_INT_VALUE;
  }

  protected int computeDefinedChildLength() {
	XdiSchema schema = getDocumentSchema();
	int child = schema.getFirstChildElem(nodeId);
	int number = 0;
	while (child != -1) {
	  number++;
	  child = schema.getNextSibling(nodeId, child);
	}

	return number;
  }

  final void reLocateByOffset(int mileage) {
	/* Correct down the offset to its children */
	super.reLocateByOffset(mileage);
  }
}
