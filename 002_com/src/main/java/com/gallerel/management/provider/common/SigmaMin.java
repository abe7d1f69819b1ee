/*
 * Keeps the smallest term seen, returning Integer.MAX_VALUE before any term; weights and the
 * denominator are ignored.
 */
package com.gallerel.management.provider.common;

class SigmaMin implements Sigma {

  private int accumulater = Integer.MAX_VALUE; 
  
  public int addTermToSum(int term, int f) {
   accumulater = accumulater < term? accumulater : term;
   return accumulater;
  }

  public int computeFinalSum(int denominator) {
    return accumulater;
  }

}
