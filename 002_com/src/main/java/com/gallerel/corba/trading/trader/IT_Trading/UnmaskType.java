package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Generated from IDL struct "UnmaskType"
 *
 *
 */
public final class UnmaskType
  implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Sent as an IDL string; it must be set before the struct is written.
   */
  public String name;
  /**
   * Default constructor
   */

  public UnmaskType() { }
  /**
   * Constructor with value initialisation
   * @param name the initial value
   */
  public UnmaskType(String name)
  {
    this.name = name;
  }
}
