package com.gallerel.document.dom;

import com.gallerel.document.internal.sax.SchemaConstraintException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The <code>ChildNode</code> class captures the common behavior between the nodes,
 * such as comment, text and CDATASection, which don't have any children and are
 * defined as the children of other nodes.
 */
abstract class ChildNode extends NodeImpl {

  /** Each element keeps record its level for the subsequent fast look up. */
  protected int parLevel;
  /** Each element keeps record its offset for the subsequent fast look up. */
  protected int parOffet;

  /** Build a ChildNode node on the private memory resource. */
  protected ChildNode(Document ownerDocument, boolean internal) {
    super(ownerDocument, internal);
  }

  /** Build a ChildNode node on the persistency of binary model. */
  protected ChildNode(NodeImpl parNode, int id) {
	super(parNode, id);
  }

  protected ChildNode(NodeImpl parNode, int id, int nth) {
      super(parNode, id, nth);
  }

  protected MemChildNode getMemoryChildNode() {
	if (isInternal()) return null;

	return (MemChildNode) memNode;
  }

  NodeImpl getParentNodeI() {
	NodeImpl parNode = intParentNode;

	/* If the parent is virtual node (like intermediate DomAllNode),
	 * returns the latest parent that is from schema not from virtual node.
	 */
  	while (   parNode != null
			  && ! parNode.isInstanceConstruct())
	  parNode = parNode.intParentNode;

		  
	return parNode;
  }

  NodeList createChildListHandle() {
	return new NodeListImpl();
  }

  /**
   * Clone this node alone, without its children, to the given document.
   */
  abstract Node cloneNodeShallow(Document useDoc);

  /*
   * This class is to provide the NodeList handel for the interface getChildNodes() at the Node.
   */
  class NodeListImpl implements NodeList {
	/**
	 * Return the node at the position of specified index.
	 */
	public Node item(int index) {
	  return getChild(index);
	}

	/**
	 * Return the number of the children.
	 */
	public int getLength() {
	  return getChildListLength();
	}
  }

  Node cloneNode(Document useDoc, boolean deep) {
	// Nodes without children copy the same way shallow or deep, so deep is ignored.
	return cloneNodeShallow(useDoc);
  }

  protected NodeList getChildNodesI() {
	return createChildListHandle();
  }

  protected boolean hasChildNodesI() {
	return false;
  }

  /**
   * Clone this node locally.
   */
  public Node cloneNode(boolean deep) {
	return cloneNode(getDocument(), deep);
  }

  /**
   * This method is used to update the Node by inserting a child in some way
   * through asking the parent to do the real assignments.
   */
  NodeImpl insertBeforeI(NodeImpl newChild, NodeImpl refChild)
	throws DOMException, SchemaConstraintException {

	// Child nodes never take children, so this always throws and the null return is never reached.
	reportHierarchyRequestError(newChild);

	return null;
  }

  /**
   * This method is used to update the Node by replacing a child in some
   * way through asking the parent to do the real assignments.
   */
  NodeImpl replaceChildI(NodeImpl newChild, NodeImpl refChild)
	throws DOMException, SchemaConstraintException {
	/* Report the following error:
	 *
	 * Exception HIERARCHY_REQUEST_ERR : 
	 *   This node is of a type that does not allow children.
	 */
	reportHierarchyRequestError(newChild);

	return null;
  }
    
  /**
   * This method is used to update the Node by removing a child in some way
   * through asking the parent to do the real assignments.
   */
  NodeImpl removeChildI(NodeImpl oldChild) throws DOMException, SchemaConstraintException {
	/* Report the following error:
	 *
	 * Exception HIERARCHY_REQUEST_ERR : 
	 *   This node is of a type that does not allow children.
	 */
	reportHierarchyRequestError(oldChild);

	return null;
  }

  protected NodeImpl getChild(int index) {
	return null;
  }

  protected int getChildListLength() {
	return 0;
  }
    
  private void reportHierarchyRequestError(NodeImpl node) throws DOMException {
	String clsName = getClass().getName();
	// The message names the concrete class and the rejected node type to tell apart which leaf
	// refused the child.
	throw new DomEx(
					DOMException.HIERARCHY_REQUEST_ERR,
					  "Class \""+clsName+"\" never have a node of type "
					+ node.getNodeType()+" as its child.",
					this, 0
	);
  }
}
