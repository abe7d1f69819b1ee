/*
 * Tells whether a given node object lies in the subtree under a start node, by running a pre-order
 * traversal that compares each visited node with the target.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

public class BaseSQLNodeLocator implements BaseSQLTreeTraversalVisitor
{
    private BaseSQLTreeNode searchNode;
    private boolean searchNodeFound;

    public BaseSQLNodeLocator()
    {
    }

    public boolean exists(BaseSQLTreeNode start, BaseSQLTreeNode searchingFor, BaseExceptions exceptions) throws SQLException
    {
        BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();

        searchNode = searchingFor;
        searchNodeFound = false;

        traverser.setExceptions(exceptions);
        traverser.setVisitor(this);
        traverser.traverse(start);

        return searchNodeFound;
    }


    public boolean visit(BaseSQLTreeNode currentNode, int level) throws SQLException
    {
        boolean theResult = true;

        // This compares references, not type or value; returning false stops the traversal at the
        // first match.
        if (currentNode == searchNode)
        {
            searchNodeFound = true;
            theResult = false;
        }

        return theResult;
    }
}
