package com.gallerel.sequelink.ssp;

import java.sql.SQLWarning;

/**
 * DiagnosticList.java
 */

public class DiagnosticList {

  SQLWarning warnings;
  /**
   * Shared instance whose add methods discard everything, so getSQLWarning on it always returns
   * null.
   */
  private static DiagnosticList dummyList = new DiagnosticList() {
    public void add(Diagnostic d) {}
    public void add(SQLWarning w) {}
  };

  /**
   * Returns a shared list that discards every warning added to it.
   */
  public static DiagnosticList GetADummyList() {
    return dummyList;
  }

  public void add(Diagnostic d) {
    // SQLWarning extends SQLException, keep whole list
    SQLWarning w = d.toSQLWarning();
    // setNextWarning appends at the end of the existing chain, keeping earlier warnings.
    if (warnings != null)
      warnings.setNextWarning(w);
    else warnings = w;
  }

  public void add(SQLWarning w) {
    // SQLWarning extends SQLException, keep whole list
    if (warnings != null)
      warnings.setNextWarning(w);
    else warnings = w;
  }

  public void clear()
  {
    warnings = null;
  }

  public SQLWarning getSQLWarning() {
    return warnings;
  }

}
