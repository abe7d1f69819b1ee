package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

public interface BaseSQLTreeTraversalVisitor
{

    /**
     * Visitor function during the traversal process
     *
     * @param node  node being visited
     * @param level depth of the node in the traversal
     *
     * @return true to continue traversal
     */
    boolean visit(BaseSQLTreeNode node, int level)
    throws SQLException;
}
