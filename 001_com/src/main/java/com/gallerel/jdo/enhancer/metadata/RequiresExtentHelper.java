/*
 * Reads the requires-extent attribute as a boolean.
 */
package com.gallerel.jdo.enhancer.metadata;

import org.xml.sax.AttributeList;

public class RequiresExtentHelper {
  static public boolean fromAttributeList(AttributeList alist){
    return fromString(AttributeListHelper.getAttribute(alist, "requires-extent"));
  }
  /**
   * Only false, in any case, yields false; null or any other text yields true.
   */
  static public boolean fromString(String str){
    if ("false".equalsIgnoreCase(str)){
      return false;
    }
    return true;
  }
}
