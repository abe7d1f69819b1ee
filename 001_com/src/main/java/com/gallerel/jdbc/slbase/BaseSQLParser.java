/*
 * Base for parsers that turn SQL text into a tree; setUp stores the processor and exceptions
 * objects that parse implementations use.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

abstract class BaseSQLParser
{
    protected BaseSQL sqlProcessor;
    protected BaseExceptions exceptions;

    abstract BaseSQLTreeNode parse(String theSQL, char string_delim) throws SQLException;

    void setUp(BaseSQL sqlProcessor, BaseExceptions exceptions)
    {
        this.sqlProcessor = sqlProcessor;
        this.exceptions = exceptions;
    }

}
