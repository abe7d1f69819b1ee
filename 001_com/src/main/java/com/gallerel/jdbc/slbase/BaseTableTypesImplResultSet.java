package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Result set of one column with one row per table type; rows are numbered from 1.
 */
public class BaseTableTypesImplResultSet
  extends BaseImplResultSet
{
    private BaseTableTypes tableTypes;

    /** BaseTableTypesImplResultSet constructor                 */

    public BaseTableTypesImplResultSet(BaseTableTypes pTableTypes)
    {
        super();
        tableTypes          = pTableTypes;
        cursorPosition      = 0;
        // Row count is fixed when built; types added later are not seen.
        maxCursorPosition   = tableTypes.count();
    }

    /** Closes this ImplResultSet but does not release memory.  */

    public void close()
        throws SQLException
    {
    }

    /** Returns the access allowed for the columns.             */

    public int getColumnAccess()
    {
        // The result set reports column access value 2 for every column.
        return 2;
    }

    /** Returns data for the specified cell.                    */

    public BaseData getData(int columnIndex, int columnType)
      throws SQLException
    {
        BaseData       baseData;

        // The cursor is one-based, so row 1 reads element 0; every column index yields the same
        // type name.
        baseData    = new BaseData(tableTypes.get(cursorPosition - 1));
        return baseData;
    }

} // End BaseTableTypesImplResultSet
