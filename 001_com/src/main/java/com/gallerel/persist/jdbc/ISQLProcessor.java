package com.gallerel.persist.jdbc;

/**
 * Runs prepared SQL work within the current transaction.
 */
public interface ISQLProcessor {


    /**
     * Execute the SQL
     */
    public void execute() throws JdbcException;

    /**
     * Execute the SQL
     */
    public void execute(boolean local) throws JdbcException;
}
