package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.JdbcException;

import java.sql.SQLException;

import org.apache.log4j.Category;

/**
 *
 * An partical implemetation of ITransactionState.
 * The derived class must define the state field
 * and override any methods needed.
 */

//implementation level
public class TransactionState
implements ITransactionState
{

    /**
     * Never assigned in this class; close() only clears it.
     */
    protected java.sql.Connection _connection;

    protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc");


    /**
     * Called on creation of the transaction
     */
    public void transactionCreated(java.sql.Connection conn)
    throws SQLException
    {
        //does nothing by default
    }


    /**
     * Overridable no-op; subclasses override only the hooks they need.
     */
    public void transactionBegin()
    throws JdbcException
    {
        //does nothing by default

    }



    /**
     * Invoked to commit the transaction.
      */
    public void transactionCommit()
    throws JdbcException
    {

        //does nothing by default

    }



    /**
     * Invoked to rollback an transaction.
      */
    public void transactionRollback()
    throws JdbcException
    {

        //does nothing by default
    }



    /**
     * @see ITransactionState
     */
    public void close()
    throws JdbcException
    {

        // Only drops the reference; the JDBC connection belongs to the transaction and stays open.
        _connection = null;
    }


    public void finalize() {

            try {

                    _logger.debug("Closing state object.");
                    // May run after the owning transaction has already closed this state, so
                    // close() must tolerate a second call.
                    close();

            } catch (Throwable t) {

                    _logger.debug("Exception with closing state object. " + t.getMessage());

            }
    }

}
