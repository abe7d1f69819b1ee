package com.gallerel.sequelink.util;

/**
 * JDBC Logger for application trace messages.
 *
 * Tags: SequeLink, Java, Trace
 **/

public abstract class JDBCLogger {
   /**
   * abstract class. Override this method in your implementation
   * @param s trace line to log
   **/
      public abstract void println(String s);
}
