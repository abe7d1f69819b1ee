package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Generated from IDL struct "RemoveType"
 *
 *
 */
public final class RemoveType
  implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Sent as an IDL string; it must be set before the struct is written.
   */
  public String name;
  /**
   * Default constructor
   */

  public RemoveType() { }
  /**
   * Constructor with value initialisation
   * @param name the initial value
   */
  public RemoveType(String name)
  {
    this.name = name;
  }
}
