/*
 * Holds one server diagnostic and chains any further ones behind it. It turns them into a JDBC
 * exception or a list of warnings, and it also builds driver-side errors from a status code.
 * Conversion splits a bracketed SQLState off the message and strips one trailing newline. For
 * exceptions only, it adds the driver prefix plus a label chosen by component.
 */
package com.gallerel.sequelink.ssp;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Diagnostic.java
 */

public class Diagnostic {

  static final int SQLE_CLIENTCORE             = 7361;
  static final int SQLE_INVALID_SSP_VERSION    = 7361;
  static final int SQLE_SERVER_INVALID_CONTEXT = 7362;
  static final int SQLE_SERVER_EXIT            = 7363;
  static final int SQLE_WRITE_STREAM           = 7364;
  static final int SQLE_READ_STREAM            = 7365;
  static final int SQLE_UNEXPECTED_VALUE       = 7366;
  static final int SQLE_GETDIAGNOSTICS_FAILED  = 7367;
  public static final int SQLE_SIGNED_INT      = 7368;
  public static final int SQLE_BAD_SQLTYPE     = 7369;
  static final int SQLE_CNV_DIAGNOSTIC         = 7370;

  /**
   * Head of the rest of the chain: add extends it at the tail, and toSQLWarning walks it.
   */
  Diagnostic next;

  String message;
  String sqlState;
  int    errorCode;
  int    component;
  int    type;
  int    function;
  int    rowNumber;
  int    columnNumber;

  private static final String INT_CORE_ERR = "err.core.int";

  Diagnostic () {}

  /**
   * The text comes from the err.core.int resource entry, the SQLState is always HY000, and the
   * status code becomes the vendor code.
   */
  public static SQLException ClientCoreError(int statusCode) {
    String message = new StringBuffer("[IONA][SequeLink JDBC Driver]")
       .append(Message.Gen.getMessage(INT_CORE_ERR)).toString();

    return new SQLException(message, "HY000", statusCode);
  }

  public static SQLException ClientCoreError(int statusCode,
					     String s) {
    SQLException e2;
    String message = new StringBuffer("[IONA][SequeLink JDBC Driver]")
       .append(Message.Gen.getMessage(INT_CORE_ERR)).toString();

    e2 = new SQLException(message, "HY000", statusCode);
    return Message.Gen.addMessageToSQLException(e2, s);
  }

  public void add(Diagnostic d) {
    if (next == null) next = d;
    else next.add(d);
  }

  /**
   * Rewrites message and sqlState in place, so a second call works on text that is already
   * converted; message must not be null. Example: "[42S02]No table" plus a newline, with component
   * 4, becomes state 42S02 and the text "No table", then gets the prefix and the server label.
   */
  private void convert(boolean complete)
  {
    String label = "";

    // message e.g.: [HY000]SQLentity(3)Similar table definition exists.(-256)
    sqlState = "HY000"; // default
    if (message.length() >= 7
        && message.charAt(0) == '['
        && message.charAt(6) == ']')
    {
        sqlState = message.substring(1, 6);
        message = message.substring(7);
    }
    if (message.endsWith("\n"))
        message = message.substring(0,message.length()-1);

    // Prefix message with [IONA][SequeLink JDBC Driver] and label
    switch(component) {
      case 3:
      case 4:
      case 5:
        label = "[SequeLink Server]";
        break;
      case 6:
        label = "";
        break;
      default: label = "[???]";
    }
    if (complete)
        message =
            new StringBuffer("[IONA][SequeLink JDBC Driver]")
                          .append( label)
                          .append( message)
                          .toString();
  }

  /**
   * Only this node is converted; diagnostics chained behind it are not attached to the exception.
   */
  public SQLException toSQLException() {
    convert(true);
    return new SQLException(message, sqlState, errorCode);
  }

  /**
   * The recursion builds one unprefixed warning per node and links them in chain order.
   */
  public SQLWarning toSQLWarning() {
    convert(false);
    SQLWarning w = new SQLWarning(message, sqlState, errorCode);
    if (next != null)
      w.setNextWarning(next.toSQLWarning());

    return w;
  }                         

}
