/*
 * Copies every row of a JDBC result set into memory. It holds the list of rows, an iterator over
 * them and the current row for the result-set proxy states. The source set is closed once copying
 * ends, whether or not it failed.
 */
package com.gallerel.jdo.sql.resultset;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.jdo.JDOFatalDataStoreException;

/**
 * ResultSetUserObject
 */
public class ResultSetUserObject
{
    /**
     * One Object[] per row, in result-set order; empty if the set had no rows.
     */
    final List results = new LinkedList();
    Iterator iterator;
    Object[] row;

    public ResultSetUserObject(ResultSet set)
    {
        try {
            ResultSetMetaData metaData = set.getMetaData();
            while (set.next()) {
                // JDBC columns are 1-based, so with three columns getObject(1..3) fills indexes
                // 0..2.
                Object[] currentRow = new Object[metaData.getColumnCount()];
                for (int i = 0; i < currentRow.length; i++) {
                    currentRow[i] = set.getObject(i + 1);
                }
                results.add(currentRow);
            }
        }
        catch (SQLException ex) {
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[] { ex });
        }
        finally {
            // Close errors are ignored so they cannot hide an exception thrown while reading.
            try {
                set.close();
            }
            catch (SQLException ex) {
            }
        }
    }

    public List getResults()
    {
        return results;
    }

    public Iterator getIterator()
    {
        return iterator;
    }
    
    public void setIterator(Iterator iterator)
    {
        this.iterator = iterator;
    }

    public void setRow(Object[] row)
    {
        this.row = row;
    }

    public Object[] getRow()
    {
        return row;
    }
}
