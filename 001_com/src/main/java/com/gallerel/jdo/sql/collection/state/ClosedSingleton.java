/*
 * Holds one Closed instance, created at class load and returned to every caller.
 */
package com.gallerel.jdo.sql.collection.state;

import com.gallerel.jdo.util.State;

public class ClosedSingleton {
  static State instance = new Closed();

  private ClosedSingleton() {
  }

  public static State getInstance() {
    return instance;
  }

}
