/*
 * Holds a ServletAlreadyActive in a public field so CORBA can stream it as a Streamable, passing
 * reads, writes and TypeCode requests to ServletAlreadyActiveHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class ServletAlreadyActiveHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null unless supplied through the constructor or filled by _read.
   */
  public com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive value = null;

  public ServletAlreadyActiveHolder ()
  {
  }

  public ServletAlreadyActiveHolder (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Discards any earlier value in favour of the newly read one.
    value = com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActiveHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActiveHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActiveHelper.type ();
  }

}
