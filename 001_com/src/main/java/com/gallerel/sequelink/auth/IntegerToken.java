package com.gallerel.sequelink.auth;

/**
 * 
 * Obsolete token class; constructing it throws a RuntimeException.
 * 
 */
public class IntegerToken extends MGSSToken {

  /**
   * Constructor
   */
  public IntegerToken() {
    // Any attempt to construct one fails at once.
    throw new RuntimeException("IntegerToken class is obsolete.");
  }
}
