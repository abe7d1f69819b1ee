package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * ChoiceNode contains an alternative with one and only one child.
 */
class ChoiceNode extends ParentNode {
  /**
   * This value specifies that it does not specify an option.
   */
  public static final int OPTION_NOT_SPECIFIED = -2147483648;

  ChoiceNode(NodeImpl parentNode, int id) { super(parentNode, id); }

  ChoiceNode(NodeImpl parentNode, int id, int nth) {
	super(parentNode, id, nth);
  }

  public final void setDiscriminator(int id) {
	ItemAccess ia = intParentNode.getDocumentItemAccess();
	int offset = intOffset;
	// The discriminator is stored after the optional indicator when the parent needs one, matching
	// getDiscriminator.
	if (NodeImpl.needsOptionalIndicator(intParentNode, nodeId))
	  offset = ia.computeOptionalContentsOffset(offset);

	ia.updateDiscriminator(intLevel, offset, id);
  }

  private final int getDiscriminator() {
    ItemAccess ia = intParentNode.getDocumentItemAccess();
	int offset = intOffset;
	if (NodeImpl.needsOptionalIndicator(intParentNode, nodeId))
	  offset = ia.computeOptionalContentsOffset(offset);

    return ia.getDiscriminator(intLevel, offset);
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

  private final NodeImpl doGetFirstOrLastChildUnderNeathI(boolean isGetFirst) {
	if (isShadow())
	  return null;

	NodeImpl intThing = null;
	int optionId = getDiscriminator();
	intThing = getIntChildNodeReal(optionId);
	// A discriminator whose option is unallocated gives no child.
	if (intThing == null)
	  return null;

	// A chosen element is returned itself; a chosen group is searched within.
	if (intThing.isInstanceConstruct())
	  return intThing;

	if (isGetFirst)
	  intThing = ((ParentNode) intThing).getFirstChildUnderNeathI();
	else
	  intThing = ((ParentNode) intThing).getLastChildUnderNeathI();

	return intThing;
  }

  protected final NodeImpl getFirstChildUnderNeathI() {
	return doGetFirstOrLastChildUnderNeathI(true);
  }

  protected final NodeImpl getLastChildUnderNeathI() {
	return doGetFirstOrLastChildUnderNeathI(false);
  }

  public short getNodeType() {
	return 257;
  }

  protected final NodeImpl getNextSiblingOfI(NodeImpl finishedChild) {
	// A choice holds one option only, so any sibling lies beyond this node and the parent is
	// asked.
	return ((ParentNode) intParentNode).getNextSiblingOfI(this);
  }

  protected final NodeImpl getPreviousSiblingOfI(NodeImpl finishedChild) {
	return ((ParentNode) intParentNode).getPreviousSiblingOfI(this);
  }

  protected final NodeImpl getChildICont(NodeImpl finishedChild,
										 int finishedId,
										 int index) {
	return ((ParentNode) intParentNode).getChildICont(this, nodeId, index);
  }

  protected NodeImpl getChildI(int index) {
	// A shadow choice contributes no children, so the index passes on to whatever follows it in
	// the parent.
	if (isShadow())
	  return ((ParentNode) intParentNode).getChildICont(this, nodeId, index);

	int optionId = getDiscriminator();
	/* ChoiceNode does not have the shadows at its dom children for its
	 * immediate dom real children. Hence an element under an choice node 
	 * always exists in memory. And an instance construct under an choice node 
	 * always is resident in memory as well. But its offspring element/attr 
	 * nodes may be an shadow for the document real model.
	 */
	NodeImpl intThing = getIntChildNodeAny(optionId);
	if (intThing.isInstanceConstruct()) {
	  // The chosen construct takes index 0; higher indexes continue after this choice.
	  --index;
	  if (index < 0)
		return intThing;

	  return getChildICont(intThing, optionId, index);
	}
	else
	  return ((ParentNode) intThing).getChildI(index);
  }

  protected int getChildListLengthI() {
	// A shadow choice contributes no children.
	if (isShadow()) return 0;

	int optionId = getDiscriminator();
	/* ChoiceNode does not have the shadows at its dom children for its
	 * immediate dom real children. Hence an element under an choice node 
	 * always exists in memory. And an instance construct under an choice node 
	 * always is resident in memory as well. But its offspring element/attr 
	 * nodes may be an shadow for the document real model.
	 */
	NodeImpl intThing = getIntChildNodeAny(optionId);
	if (intThing.isInstanceConstruct())
	  return 1;
	else
	  return ((ParentNode) intThing).getChildListLengthI();
  }

  final void reLocateByOffset(int mileage) {
	/* Correct down the offset to its children */
	super.reLocateByOffset(mileage);
  }
}
