/*
 * Holds the column ordinals a result set is to be sorted by, plus a one-way flag that records once
 * that sorting has been satisfied.
 */
package com.gallerel.jdbc.slbase;

public final class BaseResultSetSortDescriptor
{
  private int[] sortColumns;
  private boolean sortingSatisfied;

  public BaseResultSetSortDescriptor(int[] sortColumns)
  {
    this.sortColumns = sortColumns;
    this.sortingSatisfied = false;
  }

  public boolean getSatisfied()
  {
    return this.sortingSatisfied;
  }

  public int getSortColumnOrdinal(int index)
  {
    int i = 0;
    // An out-of-range index, or a null ordinal array, returns 0 instead of throwing.
    if ((index > -1) && (index < getSortCount()))
      i = this.sortColumns[index];
    return i;
  }

  public int getSortCount()
  {
    int i = 0;
    if (this.sortColumns != null)
      i = this.sortColumns.length;
    return i;
  }

  public void setSatisfied()
  {
    this.sortingSatisfied = true;
  }
}
