package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Generated from IDL struct "WithdrawProxy"
 *
 *
 */
public final class WithdrawProxy
  implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Sent as an IDL string, not a number; it must be set before the struct is written.
   */
  public String id;
  /**
   * Default constructor
   */

  public WithdrawProxy() { }
  /**
   * Constructor with value initialisation
   * @param id the initial value
   */
  public WithdrawProxy(String id)
  {
    this.id = id;
  }
}
