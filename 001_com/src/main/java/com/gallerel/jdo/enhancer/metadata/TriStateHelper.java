/*
 * Maps text to a TriState, ignoring case; anything other than true or false, including null, gives
 * UNKNOWN.
 */
package com.gallerel.jdo.enhancer.metadata;

public class TriStateHelper {
  public TriStateHelper(){
  }
  static public TriState fromString(String triState){
    if (TriState._TRUE.equalsIgnoreCase(triState)){
      return TriState.TRUE;
    }else if (TriState._FALSE.equalsIgnoreCase(triState)){
      return TriState.FALSE;
    }
    return TriState.UNKNOWN;
  }
}
