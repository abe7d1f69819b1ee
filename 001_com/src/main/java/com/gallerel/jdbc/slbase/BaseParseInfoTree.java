package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;

/**
 * The base Abstract Syntax Parse tree used in manipulating SQL query.
 * 
 */
public class BaseParseInfoTree {
    /**
     * Tree linked as first-child and next-sibling lists with parent back-pointers.
     */
    protected BaseParseInfoTreeNode rootNode;
    /**
     * Counts nodes made through createNode, including nodes never linked into the tree.
     */
    protected int nodesInTree = 0;      // Number of nodes in the tree

    /**
     * Adds a sibling Node Pointer to the last sibling in a list of nodes.
     */
    public final void addSiblingToList(BaseParseInfoTreeNode pStartNode, BaseParseInfoTreeNode pNewNode) {
        // Get the last sibling.
        BaseParseInfoTreeNode pLastSib = pStartNode;
        // Walks to the end of the list, so the cost grows with the list length.
        while (pLastSib.sibling != null) {
            pLastSib = pLastSib.sibling;
        }
        // Checked after the walk, so a null start node throws NullPointerException before this is
        // reached.
        UtilDebug.assert_("No Sibling node to add.", pNewNode != null);
        pLastSib.sibling = pNewNode;
    }

    /**
     * Connect a parent to child link, adding parent node to all child nodes
     * in the child nodes sibling list.
     */
    public final void connectChild(BaseParseInfoTreeNode pOp, BaseParseInfoTreeNode pAdd) {
        // Make sure the Op has an empty child
        UtilDebug.assert_("Created dangling pointer", pOp.child == null);
        // Every node in pAdd's sibling chain gets pOp as parent, because the cursor climbs through
        // parent links.
        pOp.child = pAdd;
        // Add the parent node of Op to all nodes on pAdd sibling list.
        for (BaseParseInfoTreeNode pSib = pAdd; pSib != null; pSib = pSib.sibling) {
            UtilDebug.assert_("Created dangling pointer", pSib.parent == null);
            pSib.parent = pOp;
        }
    }

    /**
     * Connects Sibling Node Pointers
     */    
    public final void connectSiblings(BaseParseInfoTreeNode pSib, BaseParseInfoTreeNode pNext) {
        // A sibling node must exist to connect
        UtilDebug.assert_("Missing sibling node.", pNext != null);
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Created dangling pointer", pSib.sibling == null);
        // Connect the previous node to the next node
        pSib.sibling = pNext;
    }

    /**
     * Links pSib, pNextSib1 and pNextSib2 in order, so each must have an empty sibling link first.
     */
    public final void connectSiblings(BaseParseInfoTreeNode pSib,
                BaseParseInfoTreeNode pNextSib1,
                BaseParseInfoTreeNode pNextSib2) {
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Created dangling pointer", pSib.sibling == null);
        // Connect the previous node to the next node
        pSib.sibling = pNextSib1;
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Missing sibling node.", pNextSib2 != null);
        // A null pNextSib1 is not checked and throws NullPointerException here.
        UtilDebug.assert_("Created dangling pointer", pNextSib1.sibling == null);
        pNextSib1.sibling = pNextSib2;
    }

    /**
     * Chains four nodes in order; only the last one is checked for null.
     */
    public final void connectSiblings(BaseParseInfoTreeNode pSib,
                BaseParseInfoTreeNode pNextSib1,
                BaseParseInfoTreeNode pNextSib2,
                BaseParseInfoTreeNode pNextSib3) {
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Created dangling pointer", pSib.sibling == null);
        // Connect the previous node to the next node
        pSib.sibling = pNextSib1;
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Created dangling pointer", pNextSib1.sibling == null);
        pNextSib1.sibling = pNextSib2;
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Missing sibling node.", pNextSib3 != null);
        UtilDebug.assert_("Created dangling pointer", pNextSib2.sibling == null);
        pNextSib2.sibling = pNextSib3;
    }

    /**
     * Chains five nodes in order; only the last one is checked for null.
     */
    public final void connectSiblings(BaseParseInfoTreeNode pSib,
                BaseParseInfoTreeNode pNextSib1,
                BaseParseInfoTreeNode pNextSib2,
                BaseParseInfoTreeNode pNextSib3,
                BaseParseInfoTreeNode pNextSib4) {
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Created dangling pointer", pSib.sibling == null);
        // Connect the previous node to the next node
        pSib.sibling = pNextSib1;            
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Created dangling pointer", pNextSib1.sibling == null);
        pNextSib1.sibling = pNextSib2;
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Created dangling pointer", pNextSib2.sibling == null);
        pNextSib2.sibling = pNextSib3;
        // Make sure the previous node has an empty sibling pointer
        UtilDebug.assert_("Missing sibling node.", pNextSib4 != null);
        UtilDebug.assert_("Created dangling pointer", pNextSib3.sibling == null);
        pNextSib3.sibling = pNextSib4;
    }

    /*
     * Create a new and empty node
     */     
    protected BaseParseInfoTreeNode createGenericNode() {
        // Subclasses can override this to supply their own node type; createNode goes through it.
        return new BaseParseInfoTreeNode();
    }
    
    public final BaseParseInfoTreeNode createLiteralNode(int op, String pLiteral) {
        BaseParseInfoTreeNode pNewNode = createNode(op);
        pNewNode.literal = pLiteral;
        return pNewNode;
    }
    
    public final BaseParseInfoTreeNode createNode(int op) {
        BaseParseInfoTreeNode pNewNode = createGenericNode();
        /* set the operator. */
        pNewNode.op = op;
        // The count increases only through createNode; reset sets it back to zero.
        nodesInTree++;
        return pNewNode;
    }
    
    public final BaseParseInfoTreeNode createParentNode(int op, BaseParseInfoTreeNode pChildNode) {
        BaseParseInfoTreeNode pOp = createNode(op);
        // The new parent must have no child yet, and pChildNode's siblings must have no parent.
        connectChild(pOp, pChildNode);
        return pOp;
    }
    
    final BaseParseInfoTreeNode getRootNode() {
        return rootNode;
    }

    // Reset the object for another parse.
    public void reset() {
        // Only the counter is cleared; the root and its nodes stay in place.
        nodesInTree = 0;
    }
    
    // Sets the operator of the given node.
    public final void setNodeOperator(BaseParseInfoTreeNode pNode, int op) {
        pNode.op = op;
    }
    
    final void setRootNode(BaseParseInfoTreeNode pRootNode) {
        rootNode = pRootNode;
    }
    
    /**
     * Validate the tree. The base class accepts any tree.
     */
    public final boolean validateNodes() {
        boolean fValid = true;
        return fValid;

    }
}
