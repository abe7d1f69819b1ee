package com.gallerel.jdbc.slbase;

import java.util.ArrayList;

/**
 * The columns of a result, numbered from 1. count(0) counts all of them, count(1) those shown
 * to the application, count(2) the key columns the driver added, count(3) the key columns.
 */
public class BaseColumns
{
    private final ArrayList columns = new ArrayList();

    public void add(BaseColumn column)
    {
        columns.add(column);
    }

    public BaseColumn get(int ordinal)
    {
        // Ordinals start at 1; 0 or more than the size throws IndexOutOfBoundsException.
        return (BaseColumn) columns.get(ordinal - 1);
    }

    public int count(int which)
    {
        int n = 0;
        for (int i = 0; i < columns.size(); i++)
        {
            BaseColumn c = (BaseColumn) columns.get(i);
            switch (which)
            {
                case 0: n++; break;
                case 1: if (!c.isHidden) n++; break;
                case 2: if (c.isHidden) n++; break;
                case 3: if (c.isKey) n++; break;
            }
        }
        return n;
    }

    /**
     * Marks the columns from ordinal start on as key columns; hidden says they were added by the
     * driver and are not shown.
     */
    public void markColumnsAsKeyStartingAt(int start, boolean hidden)
    {
        // start is an ordinal and the range runs through the last column. A start past the size
        // marks nothing.
        for (int i = start; i <= columns.size(); i++)
        {
            BaseColumn c = get(i);
            c.isKey = true;
            c.isHidden = hidden;
        }
    }

    /**
     * The ordinal of the first shown column with this name or label (case ignored), 0 if none.
     */
    public int getOrdinal(String name)
    {
        // Shown columns are 1..count(1), which holds only while hidden key columns come after
        // every shown one.
        int n = count(1);
        for (int i = 1; i <= n; i++)
        {
            BaseColumn c = get(i);
            // A column with a null name or label simply does not match; a null name argument
            // throws.
            if (name.equalsIgnoreCase(c.name) || name.equalsIgnoreCase(c.label))
                return i;
        }
        return 0;
    }

    public boolean isValidColumnOrdinal(int ordinal)
    {
        return ordinal >= 1 && ordinal <= count(1);
    }
}
