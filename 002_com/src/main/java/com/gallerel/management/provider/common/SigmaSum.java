/*
 * Returns the plain total of all terms, ignoring weights and the denominator, and 0 with no terms.
 */
package com.gallerel.management.provider.common;

class SigmaSum implements Sigma {
  private int accumulater = 0;
  
  public int addTermToSum(int term, int f) {
    accumulater = accumulater + term;
    return accumulater;
  }

  public int computeFinalSum(int denominator) {
    return accumulater;
  }

}
