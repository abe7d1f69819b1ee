/*
 * Stores field values for one object in a map keyed by field number, and tells the owning Instance
 * of each read or write before touching the map.
 */
package com.gallerel.jdo.sm.testbed;

import java.util.HashMap;
import java.util.Map;

class FieldState {
  final InstanceState is;
  final Map fields;

  FieldState(InstanceState i) {
    is = i;
    fields = new HashMap();
  }

  public void setStringField(int fieldNumber, String s) {
    is.getInstance().writeField(fieldNumber);
    fields.put(new Integer(fieldNumber), s);
  }

  public String getStringField(int fieldNumber) {
    is.getInstance().readField(fieldNumber);
    return (String) fields.get(new Integer(fieldNumber));
  }

  public int setIntField(int fieldNumber, int value) {
    is.getInstance().writeField(fieldNumber);
    fields.put(new Integer(fieldNumber), new Integer(value));
    return value;
  }

  public int getIntField(int fieldNumber) {
    is.getInstance().readField(fieldNumber);
    // Throws NullPointerException when the field was never set, because the map then yields null.
    return ((Integer) fields.get(new Integer(fieldNumber))).intValue();
  }


}
