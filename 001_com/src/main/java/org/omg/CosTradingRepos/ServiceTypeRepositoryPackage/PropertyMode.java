/*
 * Closed enumeration of the four property modes, one shared instance per mode. from_int turns wire
 * integers 0 to 3 into those instances, so modes can be compared by identity, and
 * PropertyModeHelper carries them as a CORBA enum.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.portable.IDLEntity;

//===================================================
  /**
   * enum type to describe the mode of a property
   */
public class PropertyMode implements IDLEntity
{
  private        int __value;

  public static final int _PROP_NORMAL = 0;
  public static final PropertyMode PROP_NORMAL = new PropertyMode(_PROP_NORMAL);
  public static final int _PROP_READONLY = 1;
  public static final PropertyMode PROP_READONLY = new PropertyMode(_PROP_READONLY);
  public static final int _PROP_MANDATORY = 2;
  public static final PropertyMode PROP_MANDATORY = new PropertyMode(_PROP_MANDATORY);
  public static final int _PROP_MANDATORY_READONLY = 3;
  public static final PropertyMode PROP_MANDATORY_READONLY = new PropertyMode(_PROP_MANDATORY_READONLY);
  /**
   * Sentinel holding Integer.MAX_VALUE; it is not one of the four enum members in the TypeCode.
   */
  public static final PropertyMode IT_ENUM_MAX = new PropertyMode(Integer.MAX_VALUE);

  public int value ()
  {
    return __value;
  }

  // unknown values map to IT_ENUM_MAX
  public static PropertyMode from_int (int value)
  {
    switch (value)
    {
      case _PROP_NORMAL:
        return PROP_NORMAL;
      case _PROP_READONLY:
        return PROP_READONLY;
      case _PROP_MANDATORY:
        return PROP_MANDATORY;
      case _PROP_MANDATORY_READONLY:
        // Example: from_int(3) returns PROP_MANDATORY_READONLY, while from_int(4) falls to the
        // default.
        return PROP_MANDATORY_READONLY;
      default:
        return IT_ENUM_MAX;
    }
  }

  private PropertyMode (int value)
  {
    __value = value;
  }
  public Object clone()
  {
    // Returns the shared constant for the same value instead of a copy.
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode.from_int (__value);
  }
}
