package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.DbEvent;
import com.gallerel.persist.jdbc.ITransaction;
import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Category;

/**
 * Unlike a 'normal' Transaction this manages a series of
 * changes to the DAO & DTO objects
 * across methods until the Transacction is 'closed' or otherwise
 * terminated.
 * the TransactionState objects are used to share state state between
 * methods.
 */
public abstract class BaseTransaction 
implements ITransaction
{

        //reference to the Connection
        protected Connection _conn = null;
        /**
         * Cached from the wrapper once at construction; later reconnects of the wrapper are not
         * seen here.
         */
        protected java.sql.Connection _sqlConn = null;

        //transactional state objects
        protected Collection _states = null;

        /**
         * Shared by all transactions and subclasses under the same log4j category as the
         * connection classes.
         */
        protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc");


        public BaseTransaction(Connection conn,
                                Collection states)
        throws JdbcException
        {

                try {

                        _conn = conn;
                        _sqlConn = conn.get_java_sql_Connection();
                        _states = states;


                        try {

                                // READ_COMMITTED is forced on every transaction before any state
                                // sees the connection.
                                _sqlConn.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_COMMITTED);

                        } catch (SQLException se) {

                                // Only the message survives; the SQLException cause and vendor
                                // code are dropped.
                                throw new JdbcException(se.getMessage());
                        }


                        Iterator it = states.iterator();
                        ITransactionState state = null;
                        //start each txn-state
                        while (it.hasNext()) {

                                state = (ITransactionState) it.next();

                                // Null entries in the states collection are skipped rather than
                                // treated as errors.
                                if (state != null) {

                                        // Each state gets the raw JDBC connection in collection
                                        // order; a failure stops the remaining states from being
                                        // notified.
                                        state.transactionCreated(_sqlConn);
                                }

                        }


                        _logger.debug("Created transaction dependent on " + _conn.toString());

                } catch (JdbcException je) {

                        // JdbcExceptions are rethrown as is so only other failures get wrapped
                        // below.
                        throw je;

                } catch (Throwable t) {

                        // Anything else, such as an SQLException from a state or a
                        // ClassCastException from a non-state entry, is wrapped.
                        throw new SqlRuntimeJdbcException((short) 23,
                                                        t);
                }
        }


        //---------------------------------------
        //  event notification
        //---------------------------------------

        public void notify (DbEvent event)
        throws JdbcException
        {
                // Only event type 0 (shutdown) is acted on; every other type is ignored.
                switch (event.getType() ) {

                    case 0:
                        //shutting down so just close
                        _logger.debug("Transaction received its shutdown notification.");
                        // Closing here also disconnects the wrapped Connection.
                        close();

                        break;
                    default:

                }
        }


        /**
         * Close all of the states so our internal connection
         * AND state connection will be closed.
         *
         */
        private void closeStates()
        throws JdbcException
        {

                // Called only from close(), which guards it with _closed so each state is closed
                // at most once.
                Iterator it = _states.iterator();
                ITransactionState st = null;
                while (it.hasNext()) {

                        st = (ITransactionState) it.next();

                        // Null states are skipped, matching the constructor.
                        if (st != null) {

                                st.close();

                        }
                }
        }


        //---------------------------------------
        //  ITransaction Interface methods
        //----------------------------------------

        //the various (most of the following)
        //are left to the derived class
        public abstract void startTransaction()
        throws JdbcException;

        /**
         *Commits the Transaction that was most last started
          *with startTransaction().
          */
        public abstract void commit()
        throws JdbcException;


        /**
         *Rollsback the Transaction that was most last started
          *with startTransaction().
          */
        public abstract void rollback()
        throws JdbcException;

        /**
         * closes the transaction and its underlying
          *Connection object. This should be called
          *as soon as possible for the same reason
          *as closing a Connection. This is the only
          *method that _needs_ to be called, no
          *commit()/rollback() will occur.
          *
          */
        public void close()
        throws JdbcException
        {


                try {

                	// Repeated calls, including the one from finalize, do nothing once closed.
                	if ( !_closed ) {

		                    _logger.debug("Closing transaction using connection-" + _conn.toString());
		
		
		                    // States are closed before the connection is dropped so they can still
		                    // release resources on it.
		                    closeStates();
		
		
		                    _conn.disconnect();
                            
                    }

                }  finally {

                    // Set even when closing a state or disconnecting throws, so a failed close is
                    // never retried.
                    _closed = true;

        		}

        }

        /**
         * Declared after close() but initialised with the object, so it is false before the
         * constructor body runs.
         */
        protected boolean _closed = false;

    /**
         *If for some reason this is going to be finalized
         *the close() will still be called
         */
        public void finalize()
        {

                try {

                        // Any failure is logged and swallowed because exceptions cannot usefully
                        // escape a finalizer.
                        close();

                } catch (Throwable t) {

                        _logger.debug("Error closing BaseConnection. "+
                                        t.getMessage());
                        _logger.debug(JdbcException.stackTraceToString(t));
                }

        }

        //interface methods
        public abstract boolean isOpen()
        throws JdbcException;


        //dbcontrol/core methods
        public abstract ResultSet find(String query_clause)
        throws JdbcException;


        public abstract ResultSet get(String sql_clause)
                throws JdbcException;

        public abstract int execute(String sql_update_clause)
        throws JdbcException;


}
