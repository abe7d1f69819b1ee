/*
 * Mutable container that passes a TraderComponents reference as an out or inout parameter,
 * streaming its value through TraderComponentsHelper.
 */
package org.omg.CosTrading;

public final class TraderComponentsHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts as null; _read replaces it, and _write sends whatever it holds.
   */
  public TraderComponents value = null;

  public TraderComponentsHolder ()
  {
  }

  public TraderComponentsHolder (TraderComponents initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = TraderComponentsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    TraderComponentsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return TraderComponentsHelper.type ();
  }

}
