/*
 * Feeds each entry's named field, weighted by its "count" field, into a Sigma and returns that
 * Sigma's result. A missing or non-numeric field throws ParsingException before the Sigma changes.
 */
package com.gallerel.management.provider.common;

class RegularComputer implements Computer {
  private final Sigma aSummingThing;
  private final String fieldName;
  
  RegularComputer(Sigma summingThing, String fieldName) {
    aSummingThing = summingThing;
    this.fieldName = fieldName;
  }
  
  public void addEntry(LogEntry entry) throws ParsingException {
    aSummingThing.addTermToSum(entry.getFieldValueInt(fieldName), entry.getFieldValueInt("count"));
  }
  
  public int computeFinalSum(int denominator) {
    return aSummingThing.computeFinalSum(denominator);
  }
}
