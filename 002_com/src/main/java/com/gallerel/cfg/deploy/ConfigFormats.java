/*
 * String constants for the .cfg text format that ConfigFileStore writes: quoting, list brackets
 * and separators, assignment and statement punctuation, scope braces, the comment marker, newlines
 * and fixed-width indents.
 */
package com.gallerel.cfg.deploy;

  /**
  *  Location of all __configuration__ item formatting constants used
  *  in creating the domain.cfg file.
  */

public

  class ConfigFormats
{

  /**
   * NL follows the JVM's line.separator property, so it differs between platforms; NL2 is two of
   * them.
   */
  public static final String NL = System.getProperty("line.separator");
  public static final String NL2 = NL + NL;

  public static final String LIST_RIGHT = "]";
  public static final String LIST_LEFT = "[";

  public static final String QUOTE = "\"";
  public static final String SINGLE_QUOTEUP = "\'";
  public static final String SINGLE_QUOTEDOWN = "`";

  public static final String CFGSEP = " = ";
  public static final String LISTSEP = ", ";
  public static final String CSV_LISTSEP = ",";

  public static final String INDENT1 = " ";
  public static final String INDENT2 = "  ";
  public static final String INDENT3 = "   ";
  public static final String INDENT5 = "     ";
  public static final String INDENT7 = "       ";
  public static final String INDENT9 = "         ";
  /**
   * INDENT, five spaces, is the step ConfigFileStore.writeScope adds for each nested scope.
   */
  public static final String INDENT = INDENT5;

  public static final String SEMICOLON = ";";

  public static final String SCOPE_LEFT = "{";
  public static final String SCOPE_RIGHT = "}";

  public static final String COMMENT = "#";
}
