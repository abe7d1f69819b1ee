/*
 * Turns the persistence-modifier attribute text into one of the PersistenceModifier singletons.
 */
package com.gallerel.jdo.enhancer.metadata;

import org.xml.sax.AttributeList;

public class PersistenceModifierHelper {
  public PersistenceModifierHelper(){
  }
  static public PersistenceModifier fromAttributeList(AttributeList alist){
    return fromString(AttributeListHelper.getAttribute(alist, "persistence-modifier"));
  }
  /**
   * Matches persistent, transactional or none, ignoring case; any other text, including null,
   * becomes UNSPECIFIED, so "None" gives NONE and "both" gives UNSPECIFIED.
   */
  static public PersistenceModifier fromString(String str){
    if (PersistenceModifier._PERSISTENT.equalsIgnoreCase(str)){
      return PersistenceModifier.PERSISTENT;
    }else if (PersistenceModifier._TRANSACTIONAL.equalsIgnoreCase(str)){
      return PersistenceModifier.TRANSACTIONAL;
    }else if (PersistenceModifier._NONE.equalsIgnoreCase(str)){
      return PersistenceModifier.NONE;
    }
    return PersistenceModifier.UNSPECIFIED;
  }

}
