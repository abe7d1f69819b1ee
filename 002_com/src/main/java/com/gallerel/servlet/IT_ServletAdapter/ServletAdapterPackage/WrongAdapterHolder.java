/*
 * Wraps a WrongAdapter in a public field so CORBA can stream it as a Streamable, delegating every
 * read, write and TypeCode request to WrongAdapterHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class WrongAdapterHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the constructor or by _read.
   */
  public com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter value = null;

  public WrongAdapterHolder ()
  {
  }

  public WrongAdapterHolder (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites value with the instance WrongAdapterHelper reads.
    value = com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapterHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapterHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapterHelper.type ();
  }

}
