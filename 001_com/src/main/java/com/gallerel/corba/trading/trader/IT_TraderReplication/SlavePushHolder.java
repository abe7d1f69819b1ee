/*
 * Carries a SlavePush reference as an out or inout parameter, reading, writing and typing it
 * through SlavePushHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class SlavePushHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is set by a constructor or by _read.
   */
  public com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush value;

  public SlavePushHolder ()
  {
  }

  public SlavePushHolder (com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with the narrowed reference read from the stream.
    value = com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushHelper.type ();
  }

}
