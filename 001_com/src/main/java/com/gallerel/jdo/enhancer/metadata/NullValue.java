/*
 * Three null-value options, each a singleton compared by identity. NullValueHelper matches input
 * text against the package-visible name strings.
 */
package com.gallerel.jdo.enhancer.metadata;

public class NullValue {
  private String value;

  private NullValue(String i_value){
    value = i_value;
  }
  static String _EXCEPTION = "exception";
  public static NullValue EXCEPTION = new NullValue(_EXCEPTION);

  static String _DEFAULT = "default";
  public static NullValue DEFAULT = new NullValue(_DEFAULT);

  static String _NONE = "none";
  public static NullValue NONE = new NullValue(_NONE);

}
