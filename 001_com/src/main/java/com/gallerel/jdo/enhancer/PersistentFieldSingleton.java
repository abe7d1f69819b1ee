/*
 * Holds one shared PersistentField, created at class load, for all callers.
 */
package com.gallerel.jdo.enhancer;

public class PersistentFieldSingleton {

  private static final PersistentField instance =
    new PersistentField();

  public static PersistentField getInstance() {
    return instance;
  }
}
