/*
 * Carries an ObjectNotActive in a public field so it can be streamed as a CORBA Streamable, with
 * ObjectNotActiveHelper doing every read, write and TypeCode lookup.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public final class ObjectNotActiveHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor argument or _read sets it.
   */
  public com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive value = null;

  public ObjectNotActiveHolder ()
  {
  }

  public ObjectNotActiveHolder (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites value with a freshly read instance.
    value = com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActiveHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActiveHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActiveHelper.type ();
  }

}
