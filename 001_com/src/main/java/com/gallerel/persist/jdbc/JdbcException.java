/*
 * Base checked exception for the persistence layer. It holds a short error code from IConstants
 * and, when it wraps a cause, that cause's full stack trace as text. The message is built by
 * processException from the cause, and toString adds the saved trace only while the logger has
 * debug enabled.
 */
package com.gallerel.persist.jdbc;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

import org.apache.log4j.Category;

public class JdbcException extends Exception {

    private String _origStackTrace = null;
    private short _errCode = IConstants.UNKNOWN;
    
    protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc");
    
    public JdbcException(short errCode, Throwable t) {
    super(processException(t));
    _errCode = errCode;
    if ( t != null) {
        _origStackTrace = stackTraceToString(t);
    }
    }

    /**
     * Two chained SQLExceptions with messages "a" and "b" give "SQLErrorMsg[1]a", a line
     * separator, "SQLErrorMsg[2]b" and another separator. A null cause gives an empty message, and
     * any other cause gives its getMessage.
     */
    private static String processException(Throwable t) {
        StringBuffer errMsg = new StringBuffer();
    if (t != null) {
        if (t instanceof SQLException) {
        SQLException se =  (SQLException) t;

            int errCount = 1;
        do {
            errMsg.append("SQLErrorMsg[").append(errCount++).append("]").append(
            se.getMessage());
            errMsg.append(System.getProperty("line.separator"));
            se = se.getNextException();
        } while(se != null);
        } else {
        errMsg.append(t.getMessage());
       }
       }
       return errMsg.toString();
    }


    /**
     * Message-only constructors leave the error code at UNKNOWN and the saved trace null.
     */
    public JdbcException(String msg) {
    super(msg);
    }

    public JdbcException() {
    super();
    }
    
    public static String stackTraceToString(Throwable t) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    return sw.toString();
    }


    public String getOrigStackTrace() {
    return _origStackTrace;
    }

     /**
      * With debug logging on, the output becomes "class: message:" followed by the cause's trace,
      * or "null" when no cause was given.
      */
     public String toString() {
       if (_logger.isDebugEnabled()) {
           return super.toString() + ":" + getOrigStackTrace();
       } else {
           return super.toString();
       }
     }



}
