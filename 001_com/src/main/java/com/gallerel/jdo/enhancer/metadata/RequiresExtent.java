/*
 * Two singleton values, TRUE and FALSE, with private name strings; RequiresExtentHelper returns a
 * boolean rather than these objects.
 */
package com.gallerel.jdo.enhancer.metadata;

public class RequiresExtent {
  private String value;
  private RequiresExtent(String i_value){
    value = i_value;
  }
  private static final String _TRUE = "true";
  public static final RequiresExtent TRUE = new RequiresExtent(_TRUE);
  private static final String _FALSE = "false";
  public static final RequiresExtent FALSE = new RequiresExtent(_FALSE);
}
