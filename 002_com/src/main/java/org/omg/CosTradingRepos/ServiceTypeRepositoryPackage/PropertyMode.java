package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
   * An enumeration to describe the mode of a property type.
   * <UL>
   * <LI><em>PROP_NORMAL...</em>indicates a normal mode</LI>
   * <LI><em>PROP_READONLY...</em>indicates a readonly mode</LI>
   * <LI><em>PROP_MANDATORY...</em>indicates a mandatory mode</LI>
   * <LI><em>PROP_MANDATORY_READONLY...</em>indicates a mandatory readonly mode</LI>
   * </UL>
   */
public class PropertyMode implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Wire ordinal of this mode; each instance is one of the shared constants below.
   */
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
   * Sentinel that from_int returns for any ordinal outside 0 to 3.
   */
  public static final PropertyMode IT_ENUM_MAX = new PropertyMode (0x7fffffff);

  public int value ()
  {
    return __value;
  }

  /**
   * Maps an ordinal to its shared constant, so callers can compare modes with ==; e.g. 2 gives
   * PROP_MANDATORY and 7 gives IT_ENUM_MAX.
   */
  public static PropertyMode from_int (int value)
  {
    switch (value)
    {
      case 0:
        return PROP_NORMAL;
      case 1:
        return PROP_READONLY;
      case 2:
        return PROP_MANDATORY;
      case 3:
        return PROP_MANDATORY_READONLY;
      default:
        return IT_ENUM_MAX;
    }
  }

  private PropertyMode (int value)
  {
    __value = value;
  }
  /**
   * Returns the shared constant instead of a copy, which keeps identity comparison working.
   */
  public Object clone()
  {
    return PropertyMode.from_int(__value);
  }
} // class PropertyMode
