/*
 * Divides the sum of term times weight by the sum of weights, ignoring the denominator; 10 (f=1)
 * and 4 (f=2) give 18/3 = 6.
 */
package com.gallerel.management.provider.common;

class SigmaWeightedMean implements Sigma {

  private int accumulater = 0;
  private int fSum = 0;
  
  public int addTermToSum(int term, int f) {
    accumulater += term * f;
    fSum += f;
    return accumulater;
  }

  public int computeFinalSum(int denominator) { 
    return (fSum == 0) ? 0 : accumulater / fSum;
  }

}
