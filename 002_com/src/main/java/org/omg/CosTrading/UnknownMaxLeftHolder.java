/*
 * Holder that carries an UnknownMaxLeft through a parameter, delegating its streaming and TypeCode
 * to UnknownMaxLeftHelper.
 */
package org.omg.CosTrading;

public final class UnknownMaxLeftHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it.
   */
  public UnknownMaxLeft value = null;

  public UnknownMaxLeftHolder ()
  {
  }

  public UnknownMaxLeftHolder (UnknownMaxLeft initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = UnknownMaxLeftHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    UnknownMaxLeftHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return UnknownMaxLeftHelper.type ();
  }

}
