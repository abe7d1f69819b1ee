package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.ITransaction;
import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Collection;
import java.util.Iterator;

/**
 * Unlike a 'normal' Transaction this manages a series of
 * changes to the DAO & DTO objects
 * across methods until the Transacction is 'closed' or otherwise
 * terminated.
 * the TransactionState objects are used to share state state between
 * methods.
 */
public class SimpleTransaction 
extends BaseTransaction
implements ITransaction
{

        //status flag
        private boolean _openTransaction = false;


        /**
         * A transaction is already open and any pending work on the connection is discarded once
         * the constructor returns.
         */
        public SimpleTransaction(Connection conn,
                                Collection states)
        throws JdbcException
        {

                super(conn, states);

                startTransaction();
        }


        public void rollback()
        throws JdbcException
        {

                _logger.debug("@@@Rollback transaction");

                try {

                        // States are rolled back before the database, in collection order; null
                        // entries fail here, unlike in BaseTransaction.
                        Iterator it = _states.iterator();
                        ITransactionState st = null;
                        while (it.hasNext()) {

                                st = (ITransactionState) it.next();

                                //rollback this participant
                                st.transactionRollback();
                        }

                        //rollback
                        _sqlConn.rollback();
                        // Warnings are only logged, never cleared, so the same ones can show up
                        // again after the next commit.
                        SQLWarning w = _sqlConn.getWarnings();
                        while (w != null) {

                                //print the warnings
                                _logger.debug("SQLWarning on commit()= "+w.getMessage());

                                w = w.getNextWarning();

                        }

                } catch (SQLException se) {

                        throw new SqlRuntimeJdbcException((short) 23,
                                                        se
                        );

                } finally {

                        // A new transaction is begun even when the rollback failed.
                        _openTransaction = false;

                        //start a new transacction which can be used
                        //     for any object for ex., cached object
                        startTransaction();
                }
        }




        /**
          * Commits all participants and the underlying connection.
          */
        public void commit()
        throws JdbcException
        {
                try {

                        _logger.debug("@@@Commit transaction");

                        Iterator it = _states.iterator();
                        ITransactionState st = null;

                        while (it.hasNext()) {

                                st = (ITransactionState) it.next();

                                st.transactionCommit();
                        }


                        // In auto-commit mode every statement is already committed, and commit()
                        // would be rejected by the driver.
                        if (_sqlConn.getAutoCommit()) {

                              //already committed by auto-commit
                        } else {

                            _sqlConn.commit();
                        }

                        SQLWarning w = _sqlConn.getWarnings();
                        while (w != null) {

                                //print the warnings
                                _logger.debug("SQLWarning on commit()= "+w.getMessage());

                                w = w.getNextWarning();

                        }

                } catch (SQLException se) {

                        se.printStackTrace();

                        throw new SqlRuntimeJdbcException((short) 23,
                                                        se
                        );

                } finally {

                        // The state hooks run again right after commit, so every transaction ends
                        // by starting the next.
                        _openTransaction = false;

                        //start a new transacction which can be used
                        //for any object for ex., cached object
                        startTransaction();
                }

        }


        /**
          * Must be called to enforce isolation
          */
        public void startTransaction()
        throws JdbcException
        {
                //happens right after Derived class calls BaseTransaction ctor

                _logger.debug("@@@@ start Txn");

                Iterator it = _states.iterator();
                ITransactionState st = null;

                while (it.hasNext()) {

                        st = (ITransactionState) it.next();

                        st.transactionBegin();
                }

                _openTransaction = true;


                try {

                        // In auto-commit mode there is nothing to discard, and rollback() would be
                        // rejected by the driver.
                        if (_sqlConn.getAutoCommit()) {

                              //nothing pending in auto-commit mode
                        } else {

                              //ditch any possibly pending transactions
                              _sqlConn.rollback();
                        }

                } catch (SQLException se) {

                   // Only the message is kept from the SQLException.
                   throw new JdbcException (se.getMessage());

                }

        }


        public boolean isTransactionOpen()
        {
                return _openTransaction;
        }
        
    /**
     * Report a single ResultSet through java.sql.Statement.
     * @param - sql_clause SQL command to execute
     */

    public ResultSet get(String sql_clause)
        throws JdbcException
    {
        java.sql.Statement st = null;
        try
        {
            st = _sqlConn.createStatement();
            _logger.debug("About to execute: " + sql_clause);

            // The statement is left open because closing it would also close the returned
            // ResultSet.
            if (st.execute(sql_clause)) {
                return st.getResultSet();
            }
            else {
                return null;
            }

        }
        catch (Throwable t)
        {
            throw new SqlRuntimeJdbcException((short) 9, t);
        }
    }
    

    public int execute(String sql_update_clause)
    throws JdbcException {

        java.sql.Statement st = null;

        try {
                                                                
        	st = _sqlConn.createStatement();
            
            _logger.debug("About to execute: " + sql_update_clause);
            // Returns the affected row count; a statement that yields rows returns 0.
            if (!st.execute(sql_update_clause)) {
            	return st.getUpdateCount();	
            }else {
            	_logger.debug("ResultSet on update clause?"+ sql_update_clause);
            	return 0;
            }
			
        }catch (Throwable t) {
			
			throw new SqlRuntimeJdbcException ((short) 17, t);
		}finally {
		
			if (st != null) {
				
				JdbcHelper.close(st);
			}
			
		}
    }
    
    /**
     * Executes a query; the statement is left open when a ResultSet is returned.
     * @param query_clause - SELECT statement
     * @return ResultSet object for result set.
     * @throws JdbcException
     */
    public ResultSet find(String query_clause)
    throws JdbcException
    {
        java.sql.Statement st = null;

        try {
            
            st = _sqlConn.createStatement();
            
            _logger.debug("About to execute: " + query_clause);
 
            if (st.execute(query_clause)) {
                ResultSet rs = st.getResultSet();
                // The statement is left open because closing it would also close rs.
                st = null;
                return rs;
            }
            else {
                return null;
            }
        }catch (Throwable t) {
			
			throw new SqlRuntimeJdbcException ((short) 9, t);

		}finally {
		
			if (st != null) {
				
				// Reached with a statement only when no ResultSet is returned.
				JdbcHelper.close(st);
			}
			
		}
    }


        public boolean isOpen()
        throws JdbcException {

                try {

                        // Only checks the JDBC connection, not whether this transaction was
                        // closed.
                        return (!_sqlConn.isClosed());

                } catch (Throwable t) {

                        throw new JdbcException ((short) 23, 
                                                t);
                }
        }

}
