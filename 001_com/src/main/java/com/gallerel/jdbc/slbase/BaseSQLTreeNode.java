package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * SQL Parse Tree node class
 */
public class BaseSQLTreeNode
{
    static final int NODE_ROOT = 1;
    static final int NODE_STATEMENT_ROOT = 2;
    static final int NODE_SELECT_STATEMENT = 3;
    static final int NODE_INSERT_STATEMENT = 4;
    static final int NODE_UPDATE_STATEMENT = 5;
    static final int NODE_UNKNOWN_STATEMENT = 6;
    static final int NODE_PAREN_ROOT = 7;
    static final int NODE_FROM_CLAUSE = 8;
    static final int NODE_WHERE_CLAUSE = 9;
    static final int NODE_GROUPBY_CLAUSE = 10;
    static final int NODE_SETOP_ROOT = 11;
    static final int NODE_ORDERBY_CLAUSE = 12;
    static final int NODE_HAVING_CLAUSE = 13;
    static final int NODE_LIST_PART = 14;
    static final int NODE_STATEMENT_SEPARATOR = 15;
    static final int NODE_UNKNOWN = 16;
    static final int NODE_ESCAPE_ROOT = 17;
    static final int NODE_PARAMETER = 18;
    static final int NODE_COMMA = 19;
    static final int NODE_WHITESPACE = 20;
    static final int NODE_COMMENT = 21;
    static final int NODE_QUERY_EXP = 22;


    int type;
    String value;

    private BaseSQLTreeNode parent;
    private BaseSQLTreeNode rightSibling;
    private BaseSQLTreeNode leftMostChild;


    BaseSQLTreeNode(int type)
    {
        this.type = type;
    }

    BaseSQLTreeNode(int type, String value)
    {
        this.type = type;
        this.value = value;
    }

    /**
     * Adds a sibling node to the current tree node.
     * Parent of new node is set to the current node parent.
     *
     * @param siblingNode new node to add as right sibling
     */
    public void addNextSibling(BaseSQLTreeNode siblingNode)
    {
        // Appends at the end of the sibling chain, not directly after this node.
        if (this.rightSibling != null)
        {
            this.rightSibling.addNextSibling(siblingNode);
        }

        else
        {
            this.rightSibling = siblingNode;
            if (siblingNode != null)
            {
                siblingNode.parent = this.parent;

            }
        }
    }


    /**
     * Determines if searchNode exists somewhere in subtree
     *
     * @param searchNode node to be located
     * @param subtreeRootNode root of subtree
     *
     * @return result of search
     */
    private boolean existsInSubtree(BaseSQLTreeNode subtreeRootNode,
                                    BaseSQLTreeNode searchNode,
                                    BaseExceptions exceptions)
    throws SQLException
    {
        // Checks identity first, so a locator is built only when the root itself is not the node
        // being sought.
        if (subtreeRootNode == searchNode)
        {
            return true;
        }

        else
        {
            BaseSQLNodeLocator nodeLocator = new BaseSQLNodeLocator();
            return nodeLocator.exists(subtreeRootNode,
                                      searchNode, exceptions);
        }
    }

    /**
     * Get parent
     *
     * @return parent node
     */
    public BaseSQLTreeNode getParent()
    {
        return parent;
    }



    /**
     * Get previous tree node.
     * The method works its way forward from the parent's left most child
     * until the current node is found, which returns the previous
     * node in the tree, not neccesarily the parent.
     * If at left most child then return the parent.
     * If at root, return null.
     *
     * @return previous tree node
     */
    public BaseSQLTreeNode getPrevious()
    {
        BaseSQLTreeNode child = null;
        BaseSQLTreeNode found = null;
        if (this.parent != null)
        {
            child = this.parent.leftMostChild;

            // Assumes this node is linked in its parent's child chain; otherwise child becomes
            // null and the loop throws NullPointerException.
            while (child != this)
            {
                found = child;
                child = child.rightSibling;
            }

            // If found is null, this isnt the root node and
            // current node must be the left most child
            if (found == null)
            {
                found = this.parent;
            }

        }

        return found;
    }

    /**
     * Gets the next sibling node relative to the current node
     *
     * @return right sibling node
     */
    public BaseSQLTreeNode getRightSibling()
    {
        return rightSibling;
    }

    /**
     * Gets the left most child
     *
     * @return left most child
     */
    public BaseSQLTreeNode leftMostChild()
    {
        return leftMostChild;
    }

    /**
     * Removes all children from this node and severs all ties to parent
     *
     */
    public void removeChildren()
    {
        BaseSQLTreeNode currentChild = null;
        if (this.leftMostChild != null)
        {
            currentChild = this.leftMostChild;
            this.leftMostChild = null;

            while (currentChild != null)
            {
                currentChild.parent = null;
                currentChild = currentChild.rightSibling;
            }
        }
    }


    /**
     * Replaces a node range with a new node.
     * When using this method be sure node range consists of siblings only.
     *
     * @param startNode      first node of the range
     * @param endNode        node contained in the last node of the range
     * @param newNode        node to insert
     *
     */
     public void replaceRange(BaseSQLTreeNode startNode,
                             BaseSQLTreeNode endNode,
                             BaseSQLTreeNode newNode,
                             BaseExceptions exceptions)
    throws SQLException
    {
        // Connect newNode to left most sibling
        BaseSQLTreeNode parentNode = startNode.getParent();
        // startNode's parent must be non-null. The left-sibling walk assumes startNode is in the
        // parent's chain.
        if (parentNode.leftMostChild != startNode)
        {
            BaseSQLTreeNode currentNode = parentNode.leftMostChild;

            // Find left sibling of startNode
            while (currentNode.rightSibling != startNode)
            {
                currentNode = currentNode.rightSibling;
            }

            currentNode.rightSibling = newNode;
        }

        else
        {
            parentNode.leftMostChild = newNode;
        }

        // Connect newNode to right most sibling
        BaseSQLTreeNode currentNode = startNode;
        // Walks right from startNode until a sibling contains endNode, and newNode then takes over
        // that sibling's right link. The parent of newNode is not set here.
        while ( ! existsInSubtree(currentNode, endNode, exceptions))
        {
            currentNode = currentNode.rightSibling;
        }

        newNode.rightSibling = currentNode.rightSibling;

    }


    /**
     * Sets the an existing node as the next child in the tree
     *
     * @param newChild new node to 'insert'
     */
    public void setNextChild(BaseSQLTreeNode newChild)
    {
        // A non-null newChild is appended together with every sibling already chained to its
        // right, and all of them are reparented to this node.
        if (newChild != null)
        {

            newChild.parent = this;
            if (this.leftMostChild != null)
            {
                BaseSQLTreeNode currentChild =
                    this.leftMostChild;

                while (currentChild.rightSibling != null)
                {
                    currentChild = currentChild.rightSibling;
                }
                currentChild.rightSibling = newChild;
            }

            else
            {
                this.leftMostChild = newChild;
            }

            while (newChild.rightSibling != null)
            {
                newChild = newChild.rightSibling;
                newChild.parent = this;
            }
        }
    }

    /**
     * Set parent node
     *
     * @param parent parent node
     */
    public void setParent(BaseSQLTreeNode parent)
    {
        this.parent = parent;
    }

    /**
     * Sets a node as the current node's right sibling.
     *
     * @param newNode new right sibling
     *
     */
    public void setRightSibling(BaseSQLTreeNode newNode)
    {
        this.rightSibling = newNode;
    }


}
