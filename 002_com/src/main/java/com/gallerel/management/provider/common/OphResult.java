package com.gallerel.management.provider.common;

/**
 * Starts with one entry, so numEntries is never zero here; averages use integer division that
 * truncates, e.g. 7/2 = 3.
 */
class OphResult {
  int numEntries;
  int totalResult;
  
  OphResult(int initialValue) {
    totalResult = initialValue;
    numEntries = 1;
  }
  
  void addNewResult(int result) {
    numEntries++;
    totalResult += result; 
  }
  
  int getFinalResult() {
    if (numEntries == 0) return 0; // just to make sure we don't divide by zero
    return totalResult / numEntries;
  }
  
}
