/*
 * Holds one NoRowsFetched instance, the starting state that CollectionProxyFactory gives every new
 * collection.
 */
package com.gallerel.jdo.sql.collection.state;

import com.gallerel.jdo.util.State;

public class NoRowsFetchedSingleton {
  static State instance = new NoRowsFetched();

  private NoRowsFetchedSingleton() {
  }

  public static State getInstance() {
    return instance;
  }

}
