/*
 * Four persistence-modifier singletons compared by identity. The package-visible strings are the
 * names that PersistenceModifierHelper matches against. PERSISTENT, TRANSACTIONAL and NONE come
 * from explicit text, and UNSPECIFIED stands for anything else.
 */
package com.gallerel.jdo.enhancer.metadata;

public class PersistenceModifier {
  private String modifier;
  private PersistenceModifier(String i_modifier){
    modifier = i_modifier;
  }
  /**
   * For display; PERSISTENT, for example, prints as [PersistenceModifier: persistent].
   */
  public String toString(){
    return "[PersistenceModifier: " + modifier + "]";
  }
  static String _PERSISTENT = "persistent";
  /**
   * Persistent
   */
  public static PersistenceModifier PERSISTENT = new PersistenceModifier(_PERSISTENT);
  static String _TRANSACTIONAL = "transactional";
  /**
   * Transactional
   */
  public static PersistenceModifier TRANSACTIONAL = new PersistenceModifier(_TRANSACTIONAL);
  static String _NONE = "none";
  /**
   * Neither transactional nor persistent
   */
  public static PersistenceModifier NONE = new PersistenceModifier(_NONE);
  static String _UNSPECIFIED = "unspecified";
  /**
   * Indicates that metadata has not been specified
   */
  public static PersistenceModifier UNSPECIFIED = new PersistenceModifier(_UNSPECIFIED);

}
