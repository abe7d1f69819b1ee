/*
 * Finds the first node of a given type in a subtree, the start node included, visiting nodes in
 * pre-order: each node before its children, and children left to right. search clears the result,
 * stores the wanted type and lets a BaseSQLTreePreOrderTraverser call visit on each node. visit
 * records the first match and returns false, which stops the whole walk. search returns null when
 * no node matches.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.util.Vector;

/**
 *  Implements node search functionality.
 */
public class BaseSQLTreeNodeSearch
implements BaseSQLTreeTraversalVisitor
{
    int searchNodeType;
    BaseSQLTreeNode foundNode;

    private Vector objectsInSpecification;


    /**
     *   Find the first node of the given type in pre-order.
     */
    protected BaseSQLTreeNode search(BaseSQLTreeNode startNode,
                                           int           searchType,
                                           BaseExceptions  exceptions)
    throws SQLException
    {
        BaseSQLTreePreOrderTraverser finder =
            new BaseSQLTreePreOrderTraverser();

        foundNode = null;
        searchNodeType = searchType;
        finder.setExceptions(exceptions);
        finder.setVisitor(this);
        finder.traverse(startNode);

        return foundNode;
    }


    public boolean visit(BaseSQLTreeNode node, int level)
    throws SQLException
    {
        boolean doTraverse = true;
        if (node.type == searchNodeType)
        {
            // stop traversal at the first match
            doTraverse = false;
            foundNode = node;
        }
        return doTraverse;
    }

}
