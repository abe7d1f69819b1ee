package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Counts, finds or sets parameter markers (type 18 nodes). Indexes count from 0 in pre-order.
 */
final class BaseSQLParameterProcessor implements BaseSQLTreeTraversalVisitor
{
    /** the exceptions object of the current operation */
    private BaseExceptions exceptions;

    /** the current count of how many parameters have been found so far */
    private int count;

    /**
     * the index of the parameter looked for in getParameter or set in setParameterValue;
     * -1 when getting a count of the parameters.
     */
    private int parameterIndex;

    /** the node found by getParameter */
    private BaseSQLTreeNode getParameterNode;

    /**
     * the value to set the parameter with in setParameterValue.
     * If it is null the operation is not setParameterValue.
     */
    private String setNewValue;


    /**
     * Returns null when which_param is negative or not below the number of markers.
     */
    BaseSQLTreeNode getParameter(int which_param, BaseSQLTreeNode start, BaseExceptions exceptions) throws SQLException
    {
        BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();

        this.exceptions = exceptions;

        count = 0;
        parameterIndex = which_param;
        getParameterNode = null;
        setNewValue = null;

        traverser.setExceptions(exceptions);
        traverser.setVisitor(this);
        traverser.traverse(start);

        return getParameterNode;
    }


    public int getParameterCount(BaseSQLTreeNode start, BaseExceptions exceptions) throws SQLException
    {
        BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();

        this.exceptions = exceptions;
        count = 0;
        // -1 never equals count, so every marker is counted and the traversal runs to the end.
        parameterIndex = -1;
        getParameterNode = null;
        setNewValue = null;

        traverser.setExceptions(exceptions);
        traverser.setVisitor(this);
        traverser.traverse(start);

        return count;
    }


    /**
     * A null value makes this a lookup: the found node is stored in getParameterNode and nothing
     * changes.
     */
    public void setParameterValue(BaseSQLTreeNode start, int index, String value, BaseExceptions exceptions) throws SQLException
    {
        BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();

        this.exceptions = exceptions;
        count = 0;
        parameterIndex = index;
        setNewValue = value;

        traverser.setExceptions(exceptions);
        traverser.setVisitor(this);
        traverser.traverse(start);
    }


    public boolean visit(BaseSQLTreeNode currentNode, int level) throws SQLException
    {
        boolean goOn = true;

        if (currentNode.type == 18)
        {
            //is this the parameter looked for?
            if (parameterIndex == count)
            {
                //setting the value or returning the node
                if (setNewValue != null)
                {
                    // Only the text changes; the node stays type 18, so it still counts as a
                    // marker in later calls.
                    currentNode.value = setNewValue;
                }
                else
                {
                    getParameterNode = currentNode;
                }

                // After a match the traversal stops, and count ends as index + 1 rather than the
                // total.
                goOn = false;
            }

            count++;
        }

        return goOn;
    }


}
