package com.gallerel.jdbc.slbase;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.Vector;

/***************
* Defines the Statement class of each data type specific part.
* Each data type specific package extends this class.
*/
public abstract class BaseImplStatement {
  /**
   * Result kinds reported by getNextResultType; callers compare against these values, so they must
   * stay distinct.
   */
  public static final int RESULT_TYPE_UNKNOWN = 0;
  public static final int RESULT_NO_MORE_RESULTS = 1;
  public static final int RESULT_RESULTSET = 2;
  public static final int RESULT_ROWS_AFFECTED = 3;
  
  /**
   * Set together with warnings by setup, which must run before addWarning, or addWarning fails on
   * a null warnings field.
   */
  public BaseImplConnection implConnection;
  protected BaseEscapeTranslator escapeTranslator;
  protected BaseWarnings warnings;
  protected BaseSQL sql;
  protected Vector parameterSets;
  /**
   * Zero means no fetch size, field size or row limit has been set by the caller.
   */
  protected int fetchSize = 0;
  protected int maxFieldSize = 0;
  protected int maxRows = 0;
  /**
   * Recorded by setupDatabaseMetaDataResultSet together with the filter and sort descriptors.
   */
  public int databaseMetaDataResultSet;
  protected BaseResultSetFilterDescriptor filterDescriptor;
  protected BaseResultSetSortDescriptor sortDescriptor;
  
  /**
   * The arrayIndex is passed through as is so a warning can be tied to one entry of a batch.
   */
  public void addWarning (int exceptionCode, String description, int arrayIndex) {
    warnings.add(exceptionCode, description, arrayIndex);
  }
  
  public void cancel() throws SQLException {
  }
  
  /**
   * Describes the columns the statement will return as a result of 
   * a successful execute.
   * 
   * @param columns supplied information to add columns to
   * @return columns describing the result columns, if any.
   */
  public abstract BaseColumns describeColumns(BaseColumns columns) 
           throws SQLException;

  public abstract void close() throws SQLException;

  /** 
   * Hook to allow the Statement implementation to describe the input
   * parameters this statement requires. The default implementation
   * does nothing.
   */
  public void describeParameters(BaseParameters parameters) 
           throws SQLException {
  }

  public abstract void execute() throws SQLException;

  /**
   * By default a batch does nothing; drivers that report supportsBatchStatements or
   * supportsBatchParameters override this.
   */
  public void executeBatch() 
          throws SQLException, BatchUpdateException {}

  /**
   * Null by default, so callers must handle a missing count array when executeBatch is not
   * overridden.
   */
  public int[] getBatchRowsAffectedCount() 
          throws SQLException {
    return null;
  }

  public int getMaxRows() {
    return maxRows;
  }

  public abstract BaseImplResultSet getNextResultSet() throws SQLException;
  public abstract int getNextResultType() throws SQLException;
  public abstract int getNextRowsAffectedCount() throws SQLException;

  /**
   * The default returns 4 for every statement text and ignores the argument; subclasses override
   * it to vary the processing per statement.
   */
  public int getRequiredSQLProcessing (String sql) {
    return 4;
  }

  public String getRowIdColumnName() {
    return null;
  }

  public void prepare() throws SQLException {
  }

  /**
   * The parameters are ignored by default and the call falls through to the no-argument prepare,
   * so a subclass needs to override only one of the two.
   */
  public void prepare(BaseParameters parameters) throws SQLException {
    prepare();
  }

  public void reset() throws SQLException {
  }

  protected final void setEscapeTranslator(BaseEscapeTranslator escapeTranslator) {
    this.escapeTranslator = escapeTranslator;
  }

   /**
   * Sets the size of the buffer for fetches on the resultset.
   */
  protected void setFetchSize(int fetchSize){
    this.fetchSize = fetchSize;
  }

  public void setMaxFieldSize(int maxFieldSize) throws SQLException {
    this.maxFieldSize = maxFieldSize;
  }
  
  public void setMaxRows(int maxRows) throws SQLException {
    this.maxRows = maxRows;
  }

 /** 
  * Sets the parameter sets.
  * @param parameterSets Vector of parameter sets.
  */
  protected final void setParameters(Vector parameterSets) {
    this.parameterSets = parameterSets;
  }
  
  public void setQueryTimeout(int seconds) throws SQLException {}

  /** 
   * Sets the BaseSQL object.
   * @param sql The BaseSQL object
   */
  protected final void setSQL(BaseSQL sql) {
    this.sql = sql;
  }

  /**
   * Final so every subclass gets the same connection and warnings wiring; addWarning depends on
   * warnings being set here.
   */
  public final void setup (BaseImplConnection implConnection, 
                           BaseWarnings warnings) {
    this.implConnection = implConnection;
    this.warnings = warnings;
  }

/** 
 * Records the settings required for producing a DatabaseMetaData result set 
 * @param databaseMetaDataResultSet
 * @param filterDescriptor
 * @param sortDescriptor
 */
  protected final void setupDatabaseMetaDataResultSet (
                         int databaseMetaDataResultSet,
                         BaseResultSetFilterDescriptor filterDescriptor,
                         BaseResultSetSortDescriptor sortDescriptor) {
    // The three values are stored as a unit, so a later call replaces all of them together.
    this.databaseMetaDataResultSet = databaseMetaDataResultSet;
    this.filterDescriptor = filterDescriptor;
    this.sortDescriptor = sortDescriptor;
  }

  // * * * * * * * Optional methods * * * * * * *

  /**
   * @return true if the driver supports parameterized batches at the server
   */
  public boolean supportsBatchParameters() {
    return false;
  }

  /**
   * @return true if the driver supports statement batches at the server
   */
  public boolean supportsBatchStatements() {
    return false;
  }

  public boolean supportsScrolling(int scrollType) {
    return false;
  }

  public boolean supportsUpdates() {
    return false;
  }
}
