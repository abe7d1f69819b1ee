/*
 * Walks a subtree depth-first, each node before its children and children left to right, and stops
 * entirely once any visit returns false. level rises on entry and falls on exit, so the start node
 * gets level 0.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

final public class BaseSQLTreePreOrderTraverser
extends BaseSQLTreeTraverser
{


    public boolean traverse(BaseSQLTreeNode node)
    throws SQLException
    {
        boolean continueTraversal = true;
        level++;

        if (node != null)
        {
            continueTraversal = visit(node, level);

            if (continueTraversal)
            {
                BaseSQLTreeNode current = node.leftMostChild();
                while (current != null && continueTraversal)
                {
                    continueTraversal = traverse(current);
                    current = current.getRightSibling();
                }
            }
        }
        level--;
        return continueTraversal;
    }
}
