/*
 * Closed enumeration of two list options, each held as one shared instance so callers can compare
 * by identity; from_int maps wire integers back to those instances, and ListOptionHelper marshals
 * them as a CORBA enum.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.portable.IDLEntity;

public class ListOption implements IDLEntity
{
  private        int __value;

  public static final int _all = 0;
  public static final ListOption all = new ListOption(_all);
  public static final int _since = 1;
  public static final ListOption since = new ListOption(_since);
  public static final ListOption IT_ENUM_MAX = new ListOption(Integer.MAX_VALUE);

  public int value ()
  {
    return __value;
  }

  // unknown values map to IT_ENUM_MAX
  public static ListOption from_int (int value)
  {
    switch (value)
    {
      case _all:
        return all;
      case _since:
        return since;
      default:
        return IT_ENUM_MAX;
    }
  }

  private ListOption (int value)
  {
    __value = value;
  }
  public Object clone()
  {
    // Goes through from_int, so a clone returns the existing constant: since.clone() is since
    // itself, not a new object.
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption.from_int (__value);
  }
}
