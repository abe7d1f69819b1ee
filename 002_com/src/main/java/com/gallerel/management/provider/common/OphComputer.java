package com.gallerel.management.provider.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/* Computes the oph by averaging the values per operation and summing
 * those averages over all operations.
 */

class OphComputer implements Computer {

  //stored result of all operations and the number of
  //entries they have been found in
  
  /** hold sum of values, and the number of those values added to the total**/
  
  private final String fieldName = "oph";
  /**
   * Maps each operation name to its running OphResult; a null operation name is a valid key in
   * HashMap.
   */
  private final Map resultStore;
  
  OphComputer() {
    resultStore = new HashMap();
  }
  
  /**
   * The field is read before anything is stored, so a ParsingException leaves the store unchanged
   * for this entry.
   */
  public void addEntry(LogEntry entry) throws ParsingException {
    // need to extract the operation name
    String opName = extractOperationNameFromEntry(entry);
    OphResult previousResult = (OphResult) resultStore.get(opName); 
    if (previousResult != null) {
      previousResult.addNewResult(entry.getFieldValueInt(fieldName));
    } else {
      resultStore.put(opName, new OphResult(entry.getFieldValueInt(fieldName))); 
    }
    
    
  }
  /**
   * The denominator is ignored; the result is the sum of per-operation integer averages, e.g. op A
   * 10,20 gives 15, op B 7 gives 7, total 22.
   */
  public int computeFinalSum(int denominator) {
    int result = 0;
    Iterator iter = resultStore.values().iterator();
    
    while (iter.hasNext()) {
      result += ((OphResult)iter.next()).getFinalResult();
    }
    
    return result;
  }
  
  String extractOperationNameFromEntry(LogEntry entry) {
    return entry.getFieldValueString("operation");
    
  }
  
}
