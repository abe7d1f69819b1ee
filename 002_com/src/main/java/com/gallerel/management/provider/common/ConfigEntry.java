package com.gallerel.management.provider.common;

import java.util.List;

/**
 * Interface for fields available on a config entry line.
 * Represents the config entry information
 * on a line.
 * Format is
 *
 * <table border="1">
 * <tr> <td></td> <td colspan=4 align="center">mandatory</td> <td colspan=2 align="center">optional</td> </tr>
 * <tr> <td></td><td>entity name</td><td>instance count</td><td>log file path</td><td>operation list</td></tr>
 * </table>
 *
 *
 */
public interface ConfigEntry {
  
  /**
   * Returns true iff this line of a config file 
   * represents a comment.
   *
   */
  public boolean isCommentLine();
  
  /**
   * Returns true iff this line of a config file 
   * represents a blank line.
   *
   */
  public boolean isBlankLine();

  /**
   * Returns the identifier for the entity whose log file
   * is represented by the line.
   *
   */
  public String getServerName();

  /**
   * Returns the number of instances expected for the given entity.
   *
   */
  public int getCardinality();

  /**
   * Represents the name of the log file where the entity's log entries
   * are recorded.
   * 
   */
  public String getLogFileName();

  /**
   * Returns all the operation names in this list; if the list is empty
   * represents all operations, otherwise represents only this subset.
   *
   */
  public List getOperationNames();
}
