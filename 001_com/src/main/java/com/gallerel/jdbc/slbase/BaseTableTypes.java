/*
 * Holds table type names in insertion order so a result set can read them back by zero-based
 * index.
 */
package com.gallerel.jdbc.slbase;

import java.util.Vector;

public class BaseTableTypes
{
    Vector  tableTypes      = new Vector();

    public void add(String pTableType)
    {
        tableTypes.addElement(pTableType);
    }

    public int count()
    {
        return tableTypes.size();
    }

    public String get(int tableType)
    {
        return (String) tableTypes.elementAt(tableType);
    }
} // End BaseTableTypes
