/*
 * Keeps the largest term, starting from 0, so all-negative terms yield 0; weight and denominator
 * are ignored.
 */
package com.gallerel.management.provider.common;

class SigmaMax implements Sigma {

  private int accumulater = 0;
  
  public int addTermToSum(int term, int f) {
    accumulater = accumulater > term ? accumulater : term;
    return accumulater;
  }

  public int computeFinalSum(int denominator) {
    return accumulater; 
  }

}
