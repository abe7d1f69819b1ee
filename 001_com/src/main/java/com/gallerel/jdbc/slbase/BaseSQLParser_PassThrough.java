/*
 * Parses without analysing the text: the whole statement becomes a single type-16 child of a new
 * type-1 root node.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

final class BaseSQLParser_PassThrough extends BaseSQLParser
{
    public BaseSQLTreeNode parse(String theStatemment, char string_delim) throws SQLException
    {
        BaseSQLTreeNode statement = new BaseSQLTreeNode(1);
        statement.setNextChild(new BaseSQLTreeNode(16, theStatemment));
        return statement;

    }
}
