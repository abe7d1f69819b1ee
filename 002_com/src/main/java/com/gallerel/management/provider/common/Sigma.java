/*
 * Accumulates integer terms, each with a weight f, into one result.
 */
package com.gallerel.management.provider.common;

public interface Sigma {
  
  public int addTermToSum(int term, int f);
  public int computeFinalSum(int denominator);
  
}
