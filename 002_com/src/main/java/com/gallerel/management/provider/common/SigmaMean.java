/*
 * Sums terms and divides by the caller's denominator, giving 0 when it is zero; terms 4 and 6 over
 * 2 give 5.
 */
package com.gallerel.management.provider.common;

class SigmaMean implements Sigma {

  private int accumulater = 0;
  
  public int addTermToSum(int term, int f) {
    accumulater += term;
    return accumulater;
  }

  public int computeFinalSum(int denominator) { 
    return (denominator == 0) ? 0 : accumulater / denominator; 
  }
  
}
