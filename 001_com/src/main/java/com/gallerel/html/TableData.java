package com.gallerel.html;

/**
 * Interface to access table data in Table. 
 * This is implemented by clients of Table which provide
 * the data to the table object
 */
public interface TableData
{
  /**
   * Return true if there are more rows to be returned.
   * Called before each call to nextRow.
   */
  public boolean hasMoreRows();



  /**
   * When hasMoreRows is true, then this method
   * may be called which is expected to return
   * the next String[] separated row of data
   */
  public String[] nextRow();


} // TableData
