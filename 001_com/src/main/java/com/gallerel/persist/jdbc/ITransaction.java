/*
 * A unit of work with start, commit, rollback and close, plus raw SQL execute and query methods.
 * As an IDbListener it can receive DbEvents; DbFacade registers each transaction it creates so
 * that the shutdown event reaches it.
 */
package com.gallerel.persist.jdbc;

import java.sql.ResultSet;

public interface ITransaction extends IDbListener
{

    public void commit() throws JdbcException;
    
    public void startTransaction() throws JdbcException;
    
    public void rollback() throws JdbcException;
    
    public void close() throws JdbcException;
    
    // low level methods.

    public int execute(String sql) throws JdbcException;

    // select
    public ResultSet get(String sql) throws JdbcException;
    // select
    public ResultSet find(String sql) throws JdbcException;

    public boolean isOpen() throws JdbcException;

}
