/*
 * Holds one Closing instance, created at class load and returned to every caller.
 */
package com.gallerel.jdo.sql.collection.state;

import com.gallerel.jdo.util.State;

public class ClosingSingleton {
  static State instance = new Closing();

  private ClosingSingleton() {
  }

  public static State getInstance() {
    return instance;
  }

}
