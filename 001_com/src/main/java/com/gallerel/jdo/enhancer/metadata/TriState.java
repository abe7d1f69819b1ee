/*
 * Three-valued flag held as identity-compared singletons, with package-visible names that
 * TriStateHelper matches against.
 */
package com.gallerel.jdo.enhancer.metadata;

public class TriState {

  private String value;

  private TriState(String i_value){
    value = i_value;
  }
  static String _TRUE = "true";
  public static TriState TRUE = new TriState(_TRUE);

  static String _FALSE = "false";
  public static TriState FALSE = new TriState(_FALSE);

  static String _UNKNOWN = "unknown";
  public static TriState UNKNOWN = new TriState(_UNKNOWN);

}
