/*
 * Struct pairing a filter name with a pattern; both fields start null unless given to the
 * constructor.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class FilterDetails implements org.omg.CORBA.portable.IDLEntity
{
  public String filter_name = null;
  public String pattern = null;

  public FilterDetails ()
  {
  }

  public FilterDetails (
    String filter_name,
    String pattern)
  {
    this.filter_name = filter_name;
    this.pattern = pattern;
  }

}
