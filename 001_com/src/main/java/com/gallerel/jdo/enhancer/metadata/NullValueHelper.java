/*
 * Maps the null-value attribute text to one of the NullValue singletons, ignoring case.
 */
package com.gallerel.jdo.enhancer.metadata;

import org.xml.sax.AttributeList;

public class NullValueHelper {
  public NullValueHelper(){
  }
  static public NullValue fromAttributeList(AttributeList atts){
    return fromString(AttributeListHelper.getAttribute(atts, "null-value"));
  }
  /**
   * Any text other than exception or default, including null, yields NONE; for example "Default"
   * gives DEFAULT and "skip" gives NONE.
   */
  static public NullValue fromString(String str){
    if (NullValue._EXCEPTION.equalsIgnoreCase(str)){
      return NullValue.EXCEPTION;
    }else if (NullValue._DEFAULT.equalsIgnoreCase(str)){
      return NullValue.DEFAULT;
    }
    return NullValue.NONE;
  }
}
