/*
 * Streamable wrapper for one EnumeratedFactory reference, used where it must travel as an out or
 * inout argument; all marshalling goes through EnumeratedFactoryHelper.
 */
package com.gallerel.management.JMXRemote;

public final class EnumeratedFactoryHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until it is assigned or read.
   */
  public EnumeratedFactory value = null;

  public EnumeratedFactoryHolder ()
  {
  }

  public EnumeratedFactoryHolder (EnumeratedFactory initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = EnumeratedFactoryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    EnumeratedFactoryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return EnumeratedFactoryHelper.type ();
  }

}
