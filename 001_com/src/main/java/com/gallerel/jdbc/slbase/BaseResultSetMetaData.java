/*
 * Answers JDBC column-metadata queries for either a result set or a prepared statement by reading
 * fields of the column descriptors that object holds. The constructor captures the column
 * collection once. Every per-column getter then runs the same two checks before returning one
 * stored field: first the associate's own closed-state check, then an ordinal check against that
 * collection. A failed ordinal check is raised through the shared exceptions helper as error 6006,
 * and the wrapper methods always throw a feature-not-supported exception.
 */
package com.gallerel.jdbc.slbase;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public final class BaseResultSetMetaData
  implements ResultSetMetaData
{
  /**
   * Must be a BaseResultSet or a BasePreparedStatement: setupColumns and validateClosedState cast
   * any object that is not a BaseResultSet to BasePreparedStatement, so any other type fails with
   * a ClassCastException.
   */
  protected Object associate;
  /**
   * Holds the associate's own collection reference, not a copy, so changes to those descriptors
   * show here; if the associate later assigns a different collection, this object keeps reading
   * the one captured at construction.
   */
  protected BaseColumns columns;
  BaseExceptions exceptions;

  /**
   * Columns are bound during construction, so the associate must already hold its column
   * collection when this object is created.
   */
  protected BaseResultSetMetaData(Object associate, BaseExceptions exceptions)
  {
    this.associate = associate;
    this.exceptions = exceptions;
    setupColumns();
  }

  public String getCatalogName(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).catalogName;
  }

  public String getColumnClassName(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return BaseData.mapJDBCTypeToJavaObjectTypeName(this.columns.get(column).type);
  }

  public int getColumnCount()
    throws SQLException
  {
    validateClosedState();
    // No ordinal check is done here, unlike the per-column getters; the argument 1 is simply
    // passed on to the collection's count method.
    return this.columns.count(1);
  }

  public int getColumnDisplaySize(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).displaySize;
  }

  public String getColumnLabel(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).label;
  }

  public String getColumnName(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).name;
  }

  public int getColumnType(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).type;
  }

  public String getColumnTypeName(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).typeName;
  }

  public int getPrecision(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).precision;
  }

  public int getScale(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).scale;
  }

  public String getSchemaName(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).schemaName;
  }

  public String getTableName(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).tableName;
  }

  public boolean isAutoIncrement(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).isAutoIncrement;
  }

  public boolean isCaseSensitive(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).isCaseSensitive;
  }

  public boolean isCurrency(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).isCurrency;
  }

  public boolean isDefinitelyWritable(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).isDefinitelyWritable;
  }

  public int isNullable(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).isNullable;
  }

  public boolean isReadOnly(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).isReadOnly;
  }

  public boolean isSearchable(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    // Turns the stored int into a boolean: any stored value except 1 gives true, so 0 and 2 both
    // return true and only 1 returns false.
    return this.columns.get(column).isSearchable != 1;
  }

  public boolean isSigned(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).isSigned;
  }

  public boolean isWritable(int column)
    throws SQLException
  {
    validateClosedState();
    validateColumnIndex(column);
    return this.columns.get(column).isWritable;
  }

  /**
   * Chooses the collection by runtime type: a result set supplies its columns field, and any other
   * associate is treated as a prepared statement and supplies currentColumns.
   */
  private void setupColumns()
  {
    if ((this.associate instanceof BaseResultSet))
      this.columns = ((BaseResultSet)this.associate).columns;
    else
      this.columns = ((BasePreparedStatement)this.associate).currentColumns;
  }

  /**
   * Delegates to the owner, so the metadata is rejected exactly when its owner reports itself
   * closed; it runs before the ordinal check, so a closed owner is reported ahead of a bad index.
   */
  private void validateClosedState()
    throws SQLException
  {
    if ((this.associate instanceof BaseResultSet))
      ((BaseResultSet)this.associate).validateClosedState();
    else
      ((BasePreparedStatement)this.associate).validateClosedState();
  }

  /**
   * The rejected ordinal becomes the single message argument; for example, column 7 produces the
   * argument array {"7"} for error 6006.
   */
  private void validateColumnIndex(int column)
    throws SQLException
  {
    if (!this.columns.isValidColumnOrdinal(column)) {
      Integer columnNumber = new Integer(column);
      String[] args = { columnNumber.toString() };
      throw this.exceptions.getException(6006, args);
    }
  }

    /**
     * Neither wrapper method looks at its class argument; both always throw
     * SQLFeatureNotSupportedException.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }
}
