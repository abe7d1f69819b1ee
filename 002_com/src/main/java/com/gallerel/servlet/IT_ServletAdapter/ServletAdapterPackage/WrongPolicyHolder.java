/*
 * Holds a WrongPolicy in a public field so CORBA can stream it as a Streamable, delegating reads,
 * writes and TypeCode lookup to WrongPolicyHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class WrongPolicyHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor argument or _read sets it.
   */
  public com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy value = null;

  public WrongPolicyHolder ()
  {
  }

  public WrongPolicyHolder (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a freshly read WrongPolicy.
    value = com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.type ();
  }

}
