/*
 * Keeps a bounded cache of prepared and callable statements so that a request with the same SQL
 * text, statement kind, result set type and concurrency can reuse one. Statements come in through
 * putPreparedStatement or putCallableStatement, which clear parameters, batches and results and
 * drop the connection reference before pushing the statement onto the head of a doubly linked
 * list. getPreparedStatement and getCallableStatement search from the head, unlink a match, attach
 * a connection reference again and hand the statement out inside a poolable wrapper. Head holds
 * the most recently returned statement and tail holds the oldest, which is closed first when the
 * pool overflows. A failure during put or get closes the statement instead of keeping it.
 */
package com.gallerel.jdbc.slbase;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public final class BaseStatementPool
{

    //-----------------------------------------------------------------------------
    // Constants
    //-----------------------------------------------------------------------------

    private final int TYPE_PREPARED_STATEMENT = 1;
    private final int TYPE_CALLABLE_STATEMENT = 2;

    //-----------------------------------------------------------------------------
    // Public Variables
    //-----------------------------------------------------------------------------

    BasePoolListNode head;
    BasePoolListNode tail;
    /**
     * Upper bound on poolSize; with 0, each put closes and evicts the statement it has just added.
     */
    int maxPoolSize;
    int poolSize = 0;

    //-----------------------------------------------------------------------------
    // Constructors
    //-----------------------------------------------------------------------------

    BaseStatementPool(int maxPoolSize)
    {
        this.maxPoolSize = maxPoolSize;
    }

    //-----------------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------------

    void empty()
    {
        // Walks from newest to oldest closing each statement; close failures are ignored so one
        // failing statement does not stop the rest being closed.
        while (head != null)
        {
            try
            {
                head.statement.close();
            }
            catch (SQLException ex)
            {
            }
            head = head.previous;
        }
        // Head is already null after the loop; tail and the count are reset so the next put starts
        // a fresh list.
        tail = null;
        poolSize = 0;
    }

    CallableStatement getCallableStatement(String sql,
                                           int resultSetType,
                                           int resultSetConcurrency)
    {
        return (CallableStatement)getStatement(TYPE_CALLABLE_STATEMENT,
                                               sql,
                                               resultSetType,
                                               resultSetConcurrency);
    }

    PreparedStatement getPreparedStatement(String sql,
                                           int resultSetType,
                                           int resultSetConcurrency)
    {
        return (PreparedStatement)getStatement(TYPE_PREPARED_STATEMENT,
                                               sql,
                                               resultSetType,
                                               resultSetConcurrency);
    }

    /**
     * Scans from head, so when several pooled statements match, the most recently returned one is
     * reused. Returns null when nothing matches or when attaching a connection fails.
     */
    private Statement getStatement(int type,
                                   String sql,
                                   int resultSetType,
                                   int resultSetConcurrency)
    {
        BasePoolListNode node;
        boolean match;

        node = head;

        // Loop over the pooled statements looking for a matching statement

        while (node != null)
        {
            match = false;

            // See if the type matches

            if (node.statementType == type)
            {
                // See if the SQL text matches
                if (node.statement.implStatement.sql.getOriginal().equals(sql))
                {
                    // See if the cursor type and concurrency matches

                    if (node.statement.requestedResultSetType ==
                        resultSetType &&
                        node.statement.requestedResultSetConcurrency ==
                        resultSetConcurrency)
                    {
                        // A match needs equal kind, the exact original SQL text (case-sensitive
                        // equals), and the same requested result set type and concurrency.
                        match = true;
                    }
                }
            }

            if (match)
            {
                 // Remove the matching statement from the pool

                if (node.previous != null)
                {
                    // Neighbours are joined before the end pointers are fixed, so the list stays
                    // linked whether the match is in the middle or at either end.
                    node.previous.next= node.next;
                }
                if (node.next != null)
                {
                    node.next.previous = node.previous;
                }
                if (node == head)
                {
                    // Removing the head makes the next older node the new head.
                    head = head.previous;
                }
                if (node == tail)
                {
                    // Removing the tail makes the next newer node the tail; if there is none, the
                    // match was the only node, head has just become null, and tail becomes null
                    // too.
                    tail = tail.next;
                    if (tail == null)
                    {
                       tail = head;
                    }
                }
                // The count drops as soon as the node is unlinked, even if the statement is then
                // closed below instead of returned.
                poolSize--;

                // Get a connection with no statements and increment reference
                // counter

                try
                {
                    // The statement gave up its connection reference when it was pooled, so a
                    // reference is requested here before reuse.
                    node.statement.implConnection =
                        node.statement.connection.getImplConnection(true);
                }
                catch (SQLException ex)
                {
                    try
                    {
                        node.statement.close();
                    }
                    catch (SQLException e)
                    {
                    }
                    // The statement is already unlinked and now closed, so the caller gets null
                    // and no further candidates are searched.
                    return null;
                }

                // Return the statement to the consumer

                if (type == TYPE_CALLABLE_STATEMENT)
                {
                    return makeCallableStatementPoolable((BaseCallableStatement)node.statement);
                }
                else
                {
                    return makePreparedStatementPoolable(node.statement);
                }
            }

            node = node.previous;
        }

        // No matching statement found

        return null;
    }

    /**
     * Records the wrapper on the statement; putStatement sets that field back to null when the
     * statement is pooled again.
     */
    CallableStatement
        makeCallableStatementPoolable(BaseCallableStatement statement)
    {
        BaseCallableStatementPoolable callable;
        callable = new BaseCallableStatementPoolable(statement, this);
        statement.poolWrapper = callable;
        return callable;
    }
 
    PreparedStatement
        makePreparedStatementPoolable(BasePreparedStatement statement)
    {
        BasePreparedStatementPoolable prepared;
        prepared = new BasePreparedStatementPoolable(statement, this);
        statement.poolWrapper = prepared;
        return prepared;
    }

    /**
     * Parameters are cleared first; if that fails, the statement is closed and never reaches the
     * pool.
     */
    void putCallableStatement(BaseCallableStatement statement)
    {
        // Clear the parameter values

        try
        {
            statement.clearParameters();
        }
        catch (SQLException ex)
        {
            try
            {
                statement.close();
            }
            catch (SQLException e)
            {
            }
            return;
        }

        putStatement(TYPE_CALLABLE_STATEMENT, statement);
    }

    void putPreparedStatement(BasePreparedStatement statement)
    {
        // Clear the parameter values

        try
        {
            statement.clearParameters();
        }
        catch (SQLException ex)
        {
            try
            {
                statement.close();
            }
            catch (SQLException e)
            {
            }
            return;
        }

        putStatement(TYPE_PREPARED_STATEMENT, statement);
    }

    /**
     * Each reset step (clearing batches, closing current results, resetting the statement,
     * removing the connection reference) must succeed in turn. The first failure closes the
     * statement and leaves the pool unchanged; only after all of them is the statement pushed as
     * the new head.
     */
    private void putStatement(int type, BasePreparedStatement statement)
    {
        BasePoolListNode node;

        // Clear all batch statements

        try
        {
            statement.clearBatch();
        }
        catch (SQLException ex)
        {
            try
            {
                statement.close();
            }
            catch (SQLException e)
            {
            }
            return;
        }

        // Close all current results

        try
        {
            statement.closeCurrentResults();
        }
        catch (SQLException ex)
        {
            try
            {
                statement.close();
            }
            catch (SQLException e)
            {
            }
            return;
        }

        // Cancel all pending data transfer and decrement reference to the
        // connection

        try
        {
            statement.implStatement.reset();
            statement.implConnection.removeReference();
        }
        catch (SQLException ex)
        {
            try
            {
                statement.close();
            }
            catch (SQLException e)
            {
            }
            return;
        }

        // Save the statement in the pool

        node = head;
        // The new node becomes head and links back to the old head; in an empty pool it also
        // becomes the tail.
        head = new BasePoolListNode();
        head.statement = statement;
        if (type == TYPE_CALLABLE_STATEMENT)
        {
            head.statementType = TYPE_CALLABLE_STATEMENT;
        }
        else
        {
            head.statementType = TYPE_PREPARED_STATEMENT;
        }
        head.previous = node;
        head.next = null;
        statement.poolWrapper = null;
        if (node != null)
        {
            node.next = head;
        }
        if (tail == null)
        {
            tail = head;
        }
        poolSize++;

        // If the pool is too large, remove the tail node

        if (poolSize > maxPoolSize)
        {
            try
            {
                tail.statement.close();
            }
            catch (SQLException ex)
            {
            }
            tail = tail.next;
            if (tail == null)
            {
                head = null;
            }
            else
            {
                tail.previous = null;
            }
            poolSize--;
        }
    }

    //-----------------------------------------------------------------------------
    // Inner Classes
    //-----------------------------------------------------------------------------

    class BasePoolListNode
    {
        /**
         * The pooled statement; statementType holds TYPE_PREPARED_STATEMENT or
         * TYPE_CALLABLE_STATEMENT and selects the wrapper on reuse.
         */
        BasePreparedStatement statement;
        int statementType;
        int resultSetType;
        int resultSetConcurrency;
        BasePoolListNode previous;
        BasePoolListNode next;
    }

}
