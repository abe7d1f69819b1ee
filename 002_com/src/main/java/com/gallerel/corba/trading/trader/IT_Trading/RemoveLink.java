package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Generated from IDL struct "RemoveLink"
 *
 *
 */
public final class RemoveLink
  implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Sent as an IDL string; it must be set before the struct is written.
   */
  public String name;
  /**
   * Default constructor
   */

  public RemoveLink() { }
  /**
   * Constructor with value initialisation
   * @param name the initial value
   */
  public RemoveLink(String name)
  {
    this.name = name;
  }
}
