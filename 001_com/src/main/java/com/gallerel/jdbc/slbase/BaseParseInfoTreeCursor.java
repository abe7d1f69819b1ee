package com.gallerel.jdbc.slbase;

/**
 * A cursor object that maintains its position within a BaseParseInfoTree object
 * and allows navigation of the tree (moving to parent, a child, or a sibling).
 */
public class BaseParseInfoTreeCursor {
    /**
     * Holds a node and a tree; moving the cursor never changes the tree.
     */
    protected BaseParseInfoTreeNode currentNode;  // The cursor's current node
    protected BaseParseInfoTree parseInfoTree;

    BaseParseInfoTreeCursor(BaseParseInfoTreeCursor cursor) {
        this.parseInfoTree = cursor.parseInfoTree;
        this.currentNode = cursor.currentNode;
    }

    BaseParseInfoTreeCursor(BaseParseInfoTree tree) {
        parseInfoTree = tree;
        // The root must be set before the cursor is made, or every call on the cursor fails on
        // null.
        currentNode = parseInfoTree.getRootNode();
    }

    public void copy(BaseParseInfoTreeCursor cursor) {
        currentNode = cursor.currentNode;
        parseInfoTree = cursor.parseInfoTree;
    }

    /**
     * This overloads equals rather than overriding Object.equals, so collections will not use it.
     */
    public boolean equals(BaseParseInfoTreeCursor pcmp) {
        return (currentNode == pcmp.currentNode) && (parseInfoTree == pcmp.parseInfoTree);
    }

    /**
     * Point to the first child of the node that the cursor is currently 
     * pointing to. 
     */
    public final BaseParseInfoTreeNode getChildNode() {
        return currentNode.child;
    }

    public final int getChildNodeOperator() {
        // NO_OP stands in when there is no child, so callers need no null check.
        return currentNode.child != null
            ? getChildNode().op
            : BaseParseInfoTreeNode.NO_OP;
    }

    /**
     * Counts the nodes in the subtree rooted at the cursor's current node.
     */
    public final int getNodeCount() {
        // A walk without recursion, so a deep tree cannot overflow the stack; siblings of the
        // cursor node are not counted.
        BaseParseInfoTreeNode pCurrent = currentNode;
        int nodecount = 0;

        while (true) {
            // Each node is counted when first reached. Example: a node with children A and B,
            // where A has child C, gives 4.
            nodecount++;

            // Process child nodes first, then siblings.
            if (pCurrent.child != null) {
                pCurrent = pCurrent.child;
                continue;
            }
            // A leaf at the cursor position is the whole subtree.
            if (pCurrent == currentNode)
                return nodecount;
            if (pCurrent.sibling != null) {
                pCurrent = pCurrent.sibling;
                continue;
            }
            // Iterate through parents till either a sibling
            // is found or we hit the cursor node.
            do {
                // Parent links must be set, as connectChild does, or this climb reaches null and
                // throws.
                pCurrent = pCurrent.parent;
                if (pCurrent == currentNode)
                    return nodecount;
            } while (pCurrent.sibling == null);
            pCurrent = pCurrent.sibling;
        }
    }

    /**
     * Return literal value contained in the node.
     */
    public final String getNodeLiteral() {
        return currentNode.literal;
    }

    /**
     * Return Operator in the node.
     */
    public final int getNodeOperator() {
        return currentNode.op;
    }

    /**
     * Point to the parent of the node that the cursor is currently pointing
     * to. 
     */
    public final BaseParseInfoTreeNode getParentNode() {
        return currentNode.parent;
    }

    public final int getParentNodeOperator() {
        return currentNode.parent != null
            ? getParentNode().op
            : BaseParseInfoTreeNode.NO_OP;
    }
    
    /**
     * Point to the next sibling of the node that the cursor is currently
     * pointing to.
     */
    public final BaseParseInfoTreeNode getSiblingNode() {
        return currentNode.sibling;
    }
    
    public final int getSiblingNodeOperator() {
        return currentNode.sibling != null
            ? getSiblingNode().op
            : BaseParseInfoTreeNode.NO_OP;
    }

    /**
     * Moves to the first child of the node that the cursor is currently
     * pointing to.
     */
    public final boolean moveToChild() {
        if (currentNode.child != null) {
            currentNode = currentNode.child;
            return true;
        }
        return false;
    }

    /**
     * Moves to the parent of the node that the cursor is currently pointing
     * to.     
     */
    public final boolean moveToParent() {
        if (currentNode.parent != null) {
            currentNode = currentNode.parent;
            return true;
        }
        return false;
    }

    /**
     * Moves to the next sibling of the node that the cursor is currently
     * pointing to.
     */
    public final boolean moveToSibling() {
        if (currentNode.sibling != null) {
            currentNode = currentNode.sibling;
            return true;
        }
        return false;
    }
}
