package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.JdbcException;

import java.sql.SQLException;

/**
 * This interface is required by all who participate
 * in the transacction of object state for some duration
 *(business etc. transacctions).
 *
 */


public interface ITransactionState 
{


        /**
         * Called on creation of the transaction
         */
        public void transactionCreated(java.sql.Connection conn)
        throws SQLException;

          
        /**
         * Called at the start of every transaction, including the one restarted after each commit
         * or rollback.
         */
        public void transactionBegin()
        throws JdbcException;


        /**
         * Invoked to commit the transaction.
          */
        public void transactionCommit()
        throws JdbcException;


        /**
         * Invoked to rollback an transaction.
          */
        public void transactionRollback()
        throws JdbcException;

        /**
         *The caller ensures that this is only called once
         *per instance.
         *
         */
        public void close()
        throws JdbcException;


}
