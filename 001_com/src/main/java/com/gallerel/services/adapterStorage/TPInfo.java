/*
 * Ordered name/value string pairs for one trading partner ID string, kept in two parallel vectors.
 */
package com.gallerel.services.adapterStorage;

import java.util.Vector;

public class TPInfo {
  public Vector names = new Vector(10);
  public Vector values = new Vector(10);
  public String tpidstr = null;

  public TPInfo(String _tpidstr) {
    tpidstr = _tpidstr;
  }

  /**
   * Appends to both vectors together so index i stays paired.
   */
  public void addNVPair(String theName, String theValue) {
    names.addElement(theName);
    values.addElement(theValue);
  }

  public int getLength() {
    return names.size();
  }

  /**
   * With two pairs, index 2 or -1 returns null instead of throwing.
   */
  public String[] getNVItem(int index) {
    if(index < 0 || index >= names.size())
      return null;
    String[] returnval = new String[2];
    returnval[0] = (String)names.elementAt(index);
    returnval[1] = (String)values.elementAt(index);
    return returnval;
  }
}
